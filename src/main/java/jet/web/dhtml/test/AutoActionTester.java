/*
 * Replays recorded report actions against the DHTML client service and checks that each replay
 * returns the same result. One shared instance records each action's input and output after
 * dropping entries whose key or value is not a String, then passes them to the AutoTester base.
 * Before a replay, initTestAction opens the report from the request given to setOpenReportRequest
 * and keeps its session id, report set id and report name. updateActionParams writes these into
 * each recorded input, action dispatches it, and compare checks the new output table against the
 * recorded one.
 */
package jet.web.dhtml.test;

import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import jet.JDException;
import jet.web.dhtml.DHTMLClientService;
import jet.web.dhtml.DHTMLServiceFactory;
import jet.web.dhtml.WebActLogic;
import jet.web.dhtml.util.ActionParam;
import jet.web.dhtml.util.HashtableUtil;

public class AutoActionTester extends AutoTester
{
  /**
   * 只支持单例模式
   */
  private static final AutoActionTester INSTANCE = new AutoActionTester();
  /**
   * Held only between setOpenReportRequest and the next initTestAction, which sets it to null, so
   * the request must be supplied again before each opening.
   */
  private HttpServletRequest request;

  /**
   * Ids of the report opened by the latest initTestAction; they stay null until a run returns
   * them, and keep their old values when runReport returns null.
   */
  private String sessionId = null;
  private String reportSetId = null;
  private String reportName = null;

  private AutoActionTester()
  {
    super();
  }

  public static AutoActionTester getInstance()
  {
    return INSTANCE;
  }

  /**
   * 录制一次Action行为
   * @param ap ActionParam 输入参数
   * @param out Hashtable 输出参数
   */
  public void recordAction(ActionParam ap, Hashtable out)
  {
    // isActived comes from the base class; when it is false, neither table is filtered nor
    // recorded.
    if (!isActived)
    {
      return;
    }

    //以下操作不录制
    if ((ap.getActionOP() == 19)
        ||
        (ap.getActionOP() == 29)
        ||
        (ap.getActionOP() == 108))
    {
      return;
    }

    HashtableUtil hu = new HashtableUtil(ap);

    //只保留键和值均为String类型的项
    while ( (hu).hasNextKey())
    {
      Object key = hu.nextKey();
      if (! (key instanceof String))
      {
        ap.remove(key);
        hu.resetKeysIndex();
        continue;
      }

      Object value = ap.get(key);
      if (! (value instanceof String))
      {
        ap.remove(key);
        hu.resetKeysIndex();
        continue;
      }

    }

    // The output table is filtered in place in the same way.
    hu = new HashtableUtil(out);
    //只保留键和值均为String类型的项
    while ( (hu).hasNextKey())
    {
      Object key = hu.nextKey();
      if (! (key instanceof String))
      {
        out.remove(key);
        hu.resetKeysIndex();
        continue;
      }

      Object value = out.get(key);
      if (! (value instanceof String))
      {
        out.remove(key);
        hu.resetKeysIndex();
        continue;
      }
    }

    super.recordAction(ap, out);
  }

  /**
   * 对输出参数原始参数为Hashtable的数据进行验证
   * @param source Object[] 原始Action调用输入参数集合
   * @return Object[] 测试Action调用输入参数集合，通常为原始Action调用输出集合
   */
  protected Object[] action(Object[] source)
  {
    // Accepts only a single-element array holding a Hashtable; any other input returns null
    // instead of an array.
    if ( (source == null) || (source.length != 1) || (source[0] == null) ||
        !(source[0] instanceof Hashtable))
    {
      return null;
    }

    DHTMLClientService dcs = DHTMLServiceFactory.getDHTMLClientService();
    Hashtable ht = null;
    try
    {
      // If dispatch throws, the error is logged, no debug line is written, and the result is a
      // one-element array holding null.
      ht = dcs.dispatch( (Hashtable) source[0]);
      super.debug("input:[" +
                  HashtableUtil.toString( (Hashtable) source[0]) + "]");
    }
    catch (JDException ex)
    {
      super.error(ex);
    }
    return new Object[]
        {
        ht};
  }

  /**
   * 判断两次Action调用的返回结果是否一致
   * @param out Object[] 原始Action调用输出集合
   * @param newOut Object[] 测试Action调用输出集合
   * @return boolean 如果两次集合一致，则返回true,否则返回false
   */
  protected boolean compare(Object[] out, Object[] newOut)
  {
    // Any other shape, including a slot holding null from a failed dispatch, counts as a mismatch.
    if ( (out != null) && (out.length == 1) && (newOut != null) &&
        (newOut.length == 1) && (out[0] instanceof Hashtable) &&
        (newOut[0] instanceof Hashtable))
    {
      super.debug("out:[" + HashtableUtil.toString( (Hashtable) out[0]) +
                  "]\n" +
                  "new out:[" + HashtableUtil.toString( (Hashtable) newOut[0]) +
                  "]");
      return HashtableUtil.compare( (Hashtable) out[0], (Hashtable) newOut[0]);
    }
    return false;
  }

  public void setOpenReportRequest(HttpServletRequest request)
  {
    this.request = request;
  }

  protected boolean initTestAction()
  {
    try
    {
      // Opens the report; a non-blank errorMsg returns false at once and skips the base
      // initTestAction.
      WebActLogic.prepareOpenRPT(request);
      Map rtPageMap = WebActLogic.runReport(request);

      if (rtPageMap != null)
      {
        String errorMsg = (String) rtPageMap.get("errorMsg");
        if ( (errorMsg != null) && !"".equals(errorMsg.trim()))
        {
          super.error(new Exception("initTestAction Failed!" + errorMsg));
          return false;
        }

        // Kept for updateActionParams, which copies these ids into each replayed input.
        this.sessionId = (String)rtPageMap.get("sessionid");
        this.reportSetId = (String)rtPageMap.get("rptsetid");
        this.reportName = (String)rtPageMap.get("rptname");
      }

      //close request
      request = null;
    }
    catch (Throwable ex)
    {
      // Other failures are only logged; the base initTestAction still runs and decides the result.
      super.error(ex);
    }

    super.logPerformance("open report");
    return super.initTestAction();
  }

  protected void clearupTestAction()
  {
    super.logPerformance("close report");
    super.clearupTestAction();
  }

  public static void main(String[] args)
  {
  }

  protected void updateActionParams(Object[] inputParams,
                                  Object[] outputParams)
{
  // Does nothing unless both arguments are single-element arrays holding Hashtables.
  if ( (outputParams == null) || (outputParams.length != 1) ||
      (inputParams == null) || (inputParams.length != 1) ||
      !(inputParams[0] instanceof Hashtable) ||
      !(outputParams[0] instanceof Hashtable))
  {
    return;
  }

  // Input tables always get the current ids, whether or not they held those keys before.
  if (this.sessionId != null)
  {
    ( (Hashtable) inputParams[0]).put("sessionid", this.sessionId);
  }

  if (this.reportSetId != null)
  {
    ( (Hashtable) inputParams[0]).put("rptsetid", this.reportSetId);
  }

  if (this.reportName != null)
  {
    ( (Hashtable) inputParams[0]).put("rptname", this.reportName);
  }

  // An output key is replaced only when it is already present, so no id key is added to an output
  // that lacked it.
  if ((this.sessionId != null) &&
      (((Hashtable)outputParams[0]).get("sessionid") != null))
  {
    ( (Hashtable) outputParams[0]).put("sessionid", this.sessionId);
  }

  if ((this.reportSetId != null) &&
        (((Hashtable)outputParams[0]).get("rptsetid") != null))
  {
    ( (Hashtable) outputParams[0]).put("rptsetid", this.reportSetId);
  }

  if ((this.reportName != null) &&
      (((Hashtable)outputParams[0]).get("rptname") != null))
  {
    ( (Hashtable) outputParams[0]).put("rptname", this.reportName);
  }
}
}
