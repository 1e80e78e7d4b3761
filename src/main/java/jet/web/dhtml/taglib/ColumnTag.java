/*
 * Emits an HTML select for one column inside an enclosing sort or filter form. The form's settings
 * come from a request attribute keyed by parent_id, a Hashtable holding applyto and parentType. A
 * running counter in the request attribute idx numbers the columns. doStartTag writes hidden
 * inputs, the opening select and its options, doAfterBody copies any body text inside the select,
 * and doEndTag closes it, so the container's call order keeps the markup nested. Sort forms get
 * three order options; filter forms get one page of values from the service, plus a Next entry
 * when more exist.
 */
package jet.web.dhtml.taglib;

import java.io.IOException;
import java.net.SocketException;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public class ColumnTag extends SubTag
{

  //for all
  private String id = null;
  private String width = null;
  private String height = null;
  /**
   * top and left always go into the inline style as pixel offsets, even when left at 0.
   */
  private int top = 0;
  private int left = 0;
  private String tagsetid = null;
  private String className = null;
  private String style = null;

  //for Filter
  private String parentId = null;
  private String bindColumn = null;
  private String dataType = null;
  private String logic = null;
  /**
   * Page size for filter values. One extra value is fetched so the code can tell whether a further
   * page exists.
   */
  private int maxsize = 10;



  public int doStartTag()
    throws JspException
  {
    try {
      this.init();
      StringBuffer sb = new StringBuffer();

      String columnId = getId()==null?"":getId();
      String bindColumnStr = getBind_column()==null?"":getBind_column();;
      String dataTypeStr = getData_type()==null?"":getData_type();

      // idx must be in the request as a decimal string; a missing or non-numeric value throws
      // here, the generic catch prints it, and nothing is written.
      int idx = Integer.parseInt((String) this.request.getAttribute("idx"));

      // The enclosing form must have stored its Hashtable under the parent_id name; without it the
      // lookup below throws and the tag writes nothing.
      Hashtable locparentH = (Hashtable) this.request.getAttribute(this.parentId);
      String applyTo = (String) locparentH.get("applyto");
      String parentType = (String) locparentH.get("parentType");
      // A filter column without a logic attribute combines with OR.
      String logicStr = getLogic()==null?"OR":getLogic();

      maxsize = getMaxsize();


      // Hidden inputs are named parentId.columnId.field, so each column's settings travel with the
      // form; for example parent f1 and column c2 give f1.c2.bind_column.
      sb.append("<input type=\"hidden\" name=\"" + this.parentId + "." + columnId + "." + "id\" value=\"" + columnId + "\">\n");
      sb.append("<input type=\"hidden\" name=\"" + this.parentId + "." + columnId + "." + "bind_column\" value=\"" + bindColumnStr + "\">\n");
      sb.append("<input type=\"hidden\" name=\"" + this.parentId + "." + columnId + "." + "idx\" value=\"" + idx + "\">\n");
      // The logic input is only needed for filter forms; a sort form never sends one.
      if(parentType.equals("filterform")) {
         sb.append("<input type=\"hidden\" name=\"" + this.parentId + "." + columnId + "." + "logic\" value=\"" + logicStr + "\">\n");
      }


      // For example, top 5, left 20 and no style give "top:5px;left:20px;". Any extra style is
      // appended after these.
      String locLocStyle = "";
      locLocStyle += "top:" + this.top + "px;";
      locLocStyle += "left:" + this.left + "px;";
      if(this.style != null)
        locLocStyle += this.style;

      sb.append("<select");
      if(this.className != null)
        sb.append(" class=\"" + this.className + "\" ");
      if(this.width != null)
        sb.append(" width=\"" + this.width + "\" ");
      if(this.height != null)
        sb.append(" height=\"" + this.height + "\" ");
      sb.append(" style=\"" + locLocStyle + "\" ");
      if(!columnId.equals("")){
        sb.append(" id=\"").append(columnId).append("\"");
        sb.append(" name=\"").append(columnId).append("\"");
      }
      if(!bindColumnStr.equals(""))
        sb.append(" bind_column=\"" + bindColumnStr + "\"");
      // Without a data_type attribute the select is marked with dataType "column".
      if(!dataTypeStr.equals("")){
        sb.append(" dataType=\"" + dataTypeStr + "\"");
      }else {
        sb.append(" dataType=\"" + "column" + "\"");
      }

      // A sort select submits its form on every change. A filter select submits unless the chosen
      // option carries a tagaction attribute; in that case it evaluates the option's value as
      // script. Picking the Blank entry therefore runs an empty script and does not submit.
      if(parentType.equals("sortform"))
        sb.append(" onchange=\"" + this.parentId + ".submit();\"");
      else if(parentType.equals("filterform"))
        sb.append(" onchange=\"" + "if (this.options[this.selectedIndex].getAttribute('tagaction') != null) {eval(this.value);} else{ "+this.parentId + ".submit();}" + "\"");


      sb.append(">\n");
      
      Hashtable args = new Hashtable();
      args.put("for", "taglib");
      args.put("sessionid", this.SessionID);
      args.put("rptsetid", this.RptSetId);
      args.put("rptname", this.RptName);
      args.put("action", "ColumnTag");
      args.put("applyto", applyTo);
      args.put("bindColumn", bindColumnStr);
      Hashtable result = this.service.handleDHTMLRunTimeInfo(args);
      String subRptKey = (String)result.get("subRptKey");
      

     // The service's order code picks the selected option: 2 is No Sort, 0 Ascending and 1
     // Descending. Any other number leaves none selected, and a non-numeric value throws.
     if(parentType.equals("sortform")){   //sort
        int order = Integer.parseInt((String) result.get("order"));
        sb.append("<option ").append("value=\"\"").append(order == 2 ? " selected>" : ">");
        sb.append("No Sort").append("</option>\n");
        sb.append("<option ").append("value=\"ASCENDING\"").append(order == 0 ? " selected>" : ">");
        sb.append("Ascending").append("</option>\n");
        sb.append("<option ").append("value=\"DESCENDING\"").append(order == 1 ? " selected>" : ">");
        sb.append("Descending").append("</option>\n");
      }else if(parentType.equals("filterform")){ //filter
        Vector dataValues  = new Vector();
        Locale locale = (Locale) result.get("local");
        // The display pattern is fetched first because it is needed both for the value query and
        // inside the Next action.
        String displayPattern = this.service.getDHTMLDataInfo().getDisplayPattern(this.SessionID, this.RptSetId,this.RptName,subRptKey,applyTo, bindColumnStr,false,locale);
        // one value more than maxsize is fetched to find out whether a next page exists
        List componentDisplayAndRealValues = this.service.getDHTMLDataInfo().getComponentDisplayAndRealValues(this.SessionID, this.RptSetId, this.RptName,subRptKey,applyTo,bindColumnStr,0,maxsize+1,displayPattern,locale,false);
        int dataSize = Integer.parseInt((String)componentDisplayAndRealValues.get(0));

        dataValues = (Vector) componentDisplayAndRealValues.get(1);
        boolean hasNext = true;
        // With maxsize 10 and 11 values, the last is dropped and Next is shown. With 10 or fewer,
        // Next is hidden. A count above 11 keeps every value and still shows Next.
        int submitIdx = dataValues.size();
        if(submitIdx == maxsize + 1){
          dataValues.remove(submitIdx -1);
        }else if(submitIdx <= maxsize){
          hasNext = false;
        }
        // The leading empty option carries tagaction, so selecting it does not submit the form.
        sb.append("<option tagaction=\"Blank\" value=\"\"></option>\n");
        for (int i = 0; i < dataValues.size(); i++){
          // Each entry is a pair: item[0] is the text shown and item[1] is the option value. Both
          // are HTML-escaped.
          String item[] = (String[])dataValues.get(i);
          String keyStr = item[0];
          String valueStr = item[1];
          sb.append("<option value=\"").append(escapeHtml(valueStr)).append("\">");
          sb.append(escapeHtml(keyStr)).append("</option>\n");
        }
        if(hasNext){
          // The Next option's value is a script call. Its startIdx equals maxsize, so the
          // following page begins right after the values shown; for example maxsize 10 gives
          // startIdx 10 and maxSize 10.
          String tagaction = "filter_tagaction([" +
                            "['applyto','" + applyTo + "']," +
                            "['bindColumn','" + bindColumnStr + "']," +
                            "['columnId','" + this.getId() + "']," +
                            "['displayPattern','" + displayPattern + "']," +
                            "['startIdx','" + maxsize + "']," +
                            "['maxSize','" + maxsize + "']]" +
                            ")";
           sb.append("<option  tagaction=\"Next\" value=\"").append(tagaction).append("\">");
           sb.append("(Next...)").append("</option>\n");
        }
      }
      // set index to request
      this.request.removeAttribute("idx");
      // Advances the shared counter so the next column in the form gets the following index, for
      // example "3" becomes "4". This runs only when no exception occurred above.
      this.request.setAttribute("idx",String.valueOf(idx + 1));
      // All markup is built first and written once, so a failure part way leaves the page
      // untouched.
      this.out.print(sb.toString());
    }
    catch (SocketException ex) {
    }
    catch(IOException ex){
            // An IOException caused by a SocketException is treated like a dropped connection and
            // ignored; other causes are printed.
            if(!(ex.getCause() instanceof SocketException))
                ex.printStackTrace();
    }catch (Exception ex) {
      ex.printStackTrace();
    }
    // Buffering the body lets extra option tags written inside the tag land within the select
    // through doAfterBody.
    return BodyTag.EVAL_BODY_BUFFERED;
  }

  public int doAfterBody()
    throws JspException
  {
    try {
      BodyContent body = getBodyContent();
      JspWriter out = body.getEnclosingWriter();
      // Copies the evaluated body to the enclosing writer, between the opening select and the
      // closing tag. Returning SKIP_BODY means the body is evaluated only once.
      out.print(body.getString());
    }catch (SocketException ex) {
    }catch(IOException ex){
            if(!(ex.getCause() instanceof SocketException))
                ex.printStackTrace();
    }
    return Tag.SKIP_BODY;
  }

  public int doEndTag()
    throws JspException
  {
    try {
    StringBuffer sb = new StringBuffer();
    // The closing tag is written whatever doStartTag managed to output.
    sb.append("</select>");
    this.out.print(sb.toString());
    }catch (SocketException ex) {
    }catch(IOException ex){
            if(!(ex.getCause() instanceof SocketException))
                ex.printStackTrace();
    }
    return Tag.EVAL_PAGE;
  }

  public String getBind_column()
  {
    return this.bindColumn;
  }

  public void setBind_column(String bindColumn) {
    this.bindColumn = bindColumn;
  }

  public String getData_type() {
    return this.dataType;
  }

  public void setData_type(String dataType) {
    this.dataType = dataType;
  }

  public String getParent_id() {
    return this.parentId;
  }

  public void setParent_id(String parentId) {
    this.parentId = parentId;
  }

  public String getLogic() {
    return this.logic;
  }

  public void setLogic(String logic) {
    this.logic = logic;
  }

  public String getClass_name() {
    return this.className;
  }

  public void setClass_name(String className) {
    this.className = className;
  }

  public String getHeight() {
    return this.height;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public int getLeft() {
    return this.left;
  }

  public void setLeft(int left) {
    this.left = left;
  }

  public String getStyle() {
    return this.style;
  }

  public void setStyle(String style) {
    this.style = style;
  }

  public String getTagsetid() {
    return this.tagsetid;
  }

  public void setTagsetid(String tagsetid) {
    this.tagsetid = tagsetid;
  }

  public int getTop() {
    return this.top;
  }

  public void setTop(int top) {
    this.top = top;
  }

  public String getWidth() {
    return this.width;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  /**
   * Overrides the inherited getId, so the id attribute is read from this class's own field, which
   * setId fills.
   */
  @Override
  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }


public int getMaxsize()
{
  return this.maxsize;
}

public void setMaxsize(int size)
{
  this.maxsize = size;
}

/**
 * Replaces the five characters special in HTML text and attributes with entities; for example
 * a<b"c becomes a&lt;b&quot;c. A null input returns null, which StringBuffer.append writes as the
 * text "null".
 */
private static String escapeHtml(String s)
{
  if (s == null)
    return null;
  StringBuffer buf = new StringBuffer(s.length());
  for (int i = 0; i < s.length(); i++) {
    char c = s.charAt(i);
    switch (c) {
      case '&': buf.append("&amp;"); break;
      case '<': buf.append("&lt;"); break;
      case '>': buf.append("&gt;"); break;
      case '"': buf.append("&quot;"); break;
      case '\'': buf.append("&#39;"); break;
      default: buf.append(c);
    }
  }
  return buf.toString();
}
}
