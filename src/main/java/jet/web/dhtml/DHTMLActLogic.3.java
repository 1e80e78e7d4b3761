package jet.web.dhtml;
import com.jinfonet.util.JDLog;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import jet.JDException;
import jet.connect.DbValue;
import jet.datastream.Communicator;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.exception.JRInteractionException;
import jet.rptservice.api.exception.JRInvalidActionException;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.design.ReportRst;
import jet.rptservice.exception.JRSInvalidParameterException;
import jet.server.api.UserPreferenceManager;
import jet.util.EngineErrorListener;
import jet.web.dhtml.pro.E;

// Action handlers that run report operations through the design service, build response
// parameter maps, and save user preferences for skins, toolbars, and sort/filter settings.
public class DHTMLActLogic {

  /**
   * Every design-service call in this class goes through this field, which starts out null.
   */
  private DesignService ASCENDING = null;

  /**
   * Builds the response for the filter dialog. Hashtable rejects null values, so all seven request
   * keys must be present or a JDException is thrown.
   */
  private Hashtable EQUALS(Hashtable parameters,
      DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet)
      throws JDException {
    Hashtable hashtable = new Hashtable();
    try {
      String inst_name = (String) parameters.get("inst_name");
      String col = (String) parameters.get("col");
      String dsid = (String) parameters.get("dsid");
      String x = (String) parameters.get("x");
      String y = (String) parameters.get("y");
      String width = (String) parameters.get("width");
      String height = (String) parameters.get("height");
      hashtable.put("dsid", dsid);
      hashtable.put("x", x);
      hashtable.put("y", y);
      hashtable.put("width", width);
      hashtable.put("height", height);
      hashtable.put("inst_name", inst_name);
      hashtable.put("col", col);
      hashtable.put("targeturi", "actionjsp/filterable.jsp");
      return hashtable;
    } catch (Exception ex) {
      throw new JDException(ex);
    }
  }

  private void FALSE(String sessionid, String setId,
      String docId, int op, Hashtable actParams,
      Hashtable outputParams, String returnTo)
      throws JDException {
    boolean isDetailTarget = false;
    long t1 = 0L;
    long t2 = 0L;
    ReportRst rst = null;
    DHTMLService dhtmlservice = DHTMLService.getInstance();
    dhtmlservice.getDHTMLSession(sessionid);
    DHTMLRptSet rptSet = dhtmlservice.getDHTMLRptSet(sessionid, setId);
    DHTMLRptSheet rptSheet = dhtmlservice.getDHTMLRptSheet(sessionid, setId,
        docId);
    String detailsessionid;
    DHTMLSession detailsession;
    try {
      JDLog.indent("send to DesignService");
      if (JDLog.isTrace(5)) {
        JDLog.trace(5, 5910291);
      }
      if (JDLog.isTrace(5)) {
        JDLog.trace(5, 34930203, op + "");
      }
      if (JDLog.isTrace(5)) {
        JDLog.trace(5, 34930204, actParams + "");
      }
      t1 = System.currentTimeMillis();
      String engineKeyword = null;
      String comp_name = (String) actParams.get("comp_name");
      Properties podExP = null;
      DbValue[] cellValues = null;
      int[] cellCoord = null;
      // group_tree_index must be a numeric string. A missing or malformed value throws inside the
      // try and is rethrown as a JDException.
      int groupTreeIndex = Integer.parseInt((String) actParams
          .get("group_tree_index"));
      cellCoord = (int[]) actParams.get("group_index");
      cellValues = (DbValue[]) actParams.get("value");
      if ((Properties) actParams.get("properties") != null)
        podExP = (Properties) actParams.get("properties");
      if (actParams.get("engine_keyword") != null)
        engineKeyword = (String) actParams.get("engine_keyword");
      DHTMLErrorListener dhtmlEL = rptSet.getDErrorListener();
      EngineErrorListener[] dhtmlEL_array = { dhtmlEL };
      // op must be 78 (goTo), 79 (goUp), 80 (goDown) or 81 (goToDetail). Any other value leaves
      // rst null, and the getReportId call below ends in a JDException.
      if (op == 78) {
        rst = ASCENDING.goTo(setId, docId, engineKeyword, comp_name,
            groupTreeIndex, cellCoord, cellValues, podExP,
            dhtmlEL_array);
      } else if (op == 79) {
        rst = ASCENDING.goUp(setId, docId, engineKeyword, comp_name,
            groupTreeIndex, cellCoord, cellValues, podExP,
            dhtmlEL_array);
      } else if (op == 80) {
        rst = ASCENDING.goDown(setId, docId, engineKeyword, comp_name,
            groupTreeIndex, cellCoord, cellValues, podExP,
            dhtmlEL_array);
      } else if (op == 81) {
        rst = ASCENDING.goToDetail(setId, docId, engineKeyword,
            comp_name, groupTreeIndex, cellCoord, cellValues, podExP,
            dhtmlEL_array);
        // Only goToDetail can open a separate target. Any target other than "_self" (any case),
        // including a missing one, counts as a detail target.
        isDetailTarget = !"_self".equalsIgnoreCase((String) outputParams
            .get("target"));
      }
      // channel_id picks the session that receives the new report set. Without it, the caller's
      // own session is used.
      String channel_id = (String) actParams.get("channel_id");
      if (channel_id != null)
        detailsessionid = channel_id;
      else
        detailsessionid = sessionid;
      detailsession = dhtmlservice
          .getDHTMLSession(detailsessionid);
      E.L("New Report Set , id : " + rst.getReportId() + " by GoTo action.");
      DHTMLRptSet newRptSet = detailsession.addDHTMLRptSet((rst
          .getReportId()));
      newRptSet.setCatalogName(rptSet.getCatalogName());
      newRptSet.setMainRptSetId(rptSet.getRptSetId());
      newRptSet.setMainRptSheetId(rptSheet.getRptId());
      newRptSet.setSimpleView(rptSet.isSimpleView());
      rptSet.initDetailRptSet(newRptSet);
      newRptSet.setComponentVisible("component_TOCTree", rptSet
          .isComponentVisible("component_TOCTree"));
      DHTMLRptSheet newRptSheet = newRptSet.addDHTMLRptSheet(rst
          .getRptSheetName());
      newRptSheet.setGoToDetailMode(true);
      // Each goto nests one level deeper than the sheet it came from. For example, indent 2
      // becomes 3.
      newRptSheet.setGotoIndent(rptSheet.getGotoIndent() + 1);
      newRptSheet.activateDrillPath();
      newRptSheet.Z = isDetailTarget;
      JDLog.deIndent("send to DesignService");
      // A detail target gets its own runtime info entry. Otherwise the new report id is added to
      // the entry already registered for setId.
      if (isDetailTarget) {
        RunTimeReportInfo runTimeReportInfo = new RunTimeReportInfo("admin",
            2, rst.getReportId(), null, null, t1, null);
        DHTMLService.getInstance().Z.registerRunTimeReportInfo(runTimeReportInfo);
      } else
        DHTMLService.getInstance().Z.getRunTimeReportInfoByReportSetId(setId)
            .addRptSetId(2, rst.getReportId(), null, null, t1, null);
      t2 = System.currentTimeMillis();
      if (JDLog.isTrace(4)) {
        JDLog.trace(4, 34920010, new String[] { op + ":"
            + DHTMLUtil.getActionOpName(op), (t2 - t1) + "" });
      }
    } catch (Exception ex) {
      if (JDLog.isError(2)) {
        JDLog.error(2, 2910053, ex);
      }
      throw new JDException(ex);
    }
    if (outputParams != null) {
      try {
        // On an invalid action or parameter, the message is returned as alertMsgId and the method
        // returns before any goto state is recorded on rptSheet.
        handleReportRst(rptSet, op, rst, outputParams);
      } catch (JRInvalidActionException e) {
        outputParams.put("alertMsgId", e.getMessage());
        return;
      } catch (JRSInvalidParameterException e) {
        outputParams.put("alertMsgId", e.getMessage());
        return;
      }
    }
    String newRst = rst.getReportId();
    String newRptSheet = rst.getRptSheetName();
    String gotoValue = (String) actParams.get("gotoValue");
    rptSheet.setHasGotoReport(true);
    rptSheet.setGotoValue(gotoValue);
    rptSheet.setGotoRptSetId(newRst);
    rptSheet.setGotoRptId(newRptSheet);
    outputParams.put("sessionid", detailsessionid);
    outputParams.put("rptsetid", newRst);
    outputParams.put("rptname", newRptSheet);
    outputParams.put("newWindow", new Boolean(false));
    if (rptSheet.isPipeLineMode()) {
      getAllReportsOnlyInRootPath(detailsession, rptSet, rptSheet);
    }
  }

  private void FILTER_MAIN_REPORT_KEY(String sessionid, String rptSetId,
      String rptId, int actionId, Hashtable actionParams,
      Hashtable outputParams, String type) throws JDException {
    long t1 = 0L;
    long t2 = 0L;
    ReportRst rst = null;
    DHTMLService dhtmlservice = DHTMLService.getInstance();
    DHTMLSession dhtmlsession = dhtmlservice.getDHTMLSession(sessionid);
    DHTMLRptSet rptSet = dhtmlservice.getDHTMLRptSet(sessionid, rptSetId);
    DHTMLRptSheet rptSheet = dhtmlservice.getDHTMLRptSheet(sessionid, rptSetId,
        rptId);
    Locale locale = dhtmlservice.I(dhtmlsession);
    try {
      // While the sheet is collecting cached actions, the action is only queued and nothing is
      // sent to the design service.
      if (rptSheet.isOnCacheAction()) {
        rptSheet.putCacheAction(actionId, actionParams);
        return;
      }
      // Once any action is cached, this one is appended and the whole batch is sent as action 125
      // with the sheet's combined cached parameters.
      if (rptSheet.have_cache_actions()) {
        rptSheet.putCacheAction(actionId, actionParams);
        // run all cached actions together
        actionId = 125;
        actionParams = rptSheet.getCacheActionParameter();
      }
      JDLog.indent("send to DesignService");
      if (JDLog.isTrace(5)) {
        JDLog.trace(5, 5910291);
      }
      if (JDLog.isTrace(5)) {
        JDLog.trace(5, 34930203, actionId + "");
      }
      if (JDLog.isTrace(5)) {
        JDLog.trace(5, 34930204, actionParams + "");
      }
      t1 = System.currentTimeMillis();
      // A null type runs the action itself. "param" resumes the stored scene with
      // rptSet.parameters, and "join" resumes it with the first join path. Any other type leaves
      // rst null.
      if (type == null) {
        rst = ASCENDING.doAction(actionId, actionParams);
        if ((rst != null) && (rst.getErrorCode() != 0)) {
          Throwable cause = rst.getException();
          if (cause instanceof JRInteractionException) {
            JRInteractionException ex = (JRInteractionException) cause;
            // A nonzero error code with an interaction exception of type 1 is the case handled
            // here: the prompt list is sorted for the session locale.
            if (ex.getType() == 1) {
              List pmtList = ex.getSelectList();
              List list = ParamDescTool.getSortParameters(pmtList, locale);
              rptSet.exception = ex;
              // When B is false, the sorted prompt list is stored and the run resumes at once with
              // rptSet.parameters. Otherwise it resumes only if getCopyInstance returns an empty
              // list; if not, rst stays the error result and is handed to handleReportRst.
              if (!rptSet.B) {
                rptSet.parametersList = list;
                getCrosstabLevelComponentBySubObject(rptSet);
                rst = ASCENDING.resumeRunReport(ex.getSceneId(),
                    rptSet.parameters);
              } else {
                // subList(0, size) returns a view backed by list, not a copy, so list itself is
                // what goes into parametersList below.
                List copyList = list.subList(0, list.size());
                copyList = getCopyInstance(copyList, rptSet);
                if (copyList.size() == 0) {
                  rptSet.parametersList = list;
                  getCrosstabLevelComponentBySubObject(rptSet);
                  rst = ASCENDING.resumeRunReport(ex.getSceneId(),
                      rptSet.parameters);
                }
              }
            }
          }
        }
      } else if (type.equals("param")) {
        getCrosstabLevelComponentBySubObject(rptSet);
        rst = ASCENDING.resumeRunReport(Integer
            .parseInt(rptSet.sceneId), rptSet.parameters);
      } else if (type.equals("join")) {
        rst = ASCENDING.resumeRunReport(Integer
            .parseInt(rptSet.sceneId), (String) rptSet.joinPath.get(0));
      }
      JDLog.deIndent("send to DesignService");
      t2 = System.currentTimeMillis();
      if (JDLog.isTrace(4)) {
        JDLog.trace(4, 34920010, new String[] { actionId + ":"
            + DHTMLUtil.getActionOpName(actionId), (t2 - t1) + "" });
      }
    } catch (Throwable ex) {
      if (JDLog.isError(2)) {
        JDLog.error(2, 2910053, ex);
      }
      throw new JDException(ex);
    }
    if (outputParams != null) {
      try {
        handleReportRst(rptSet, actionId, rst, outputParams);
      } catch (JRInvalidActionException e) {
        outputParams.put("alertMsgId", e.getMessage());
        return;
      } catch (JRSInvalidParameterException e) {
        outputParams.put("alertMsgId", e.getMessage());
        return;
      }
    }
    String newRst = rst.getReportId();
    String newRptSheet = rst.getRptSheetName();
    // The selection is cleared, then set to each drill path in turn. It ends on the last path of
    // the last container key, in the map's iteration order.
    rptSheet.setSelectedComp(null, null);
    Map containerMap = rst.getDataContainerNamesForDrillPath();
    if (containerMap != null) {
      for (String key : (Set<String>) containerMap.keySet()) {
        String[] drillPaths = (String[]) containerMap.get(key);
        try {
          for (int i = 0; i < drillPaths.length; i++) {
            rptSheet.addDrillPath(actionId, drillPaths[i],
                ASCENDING.getDrillPathInfo(newRst, newRptSheet, key,
                    drillPaths[i]));
            rptSheet.setSelectedComp(key, drillPaths[i]);
          }
        } catch (JRScheduleException ex) {
          if (JDLog.isError(2)) {
            JDLog.error(2, 2910053, ex);
          }
          throw new JDException(ex);
        }
      }
    }
    // The undo stack's top entry is reused when there is one. Otherwise a fresh result carries
    // only the set's modified flag. Page numbers, op and saved flag are filled in below.
    DHTMLUndoResult undoResult = new DHTMLUndoResult();
    if (!rptSet.undoRedoStack.isUndoEmpty()) {
      undoResult = rptSet.undoRedoStack.peekFromUndoStack();
    } else {
      undoResult.isModified = rptSet.getIsModified();
    }
    Communicator cmt = ASCENDING.getCommunicator(rptSheet
        .getRptSetId(), rptSheet.getRptId());
    rptSheet.getTotalPageNum(cmt);
    undoResult.CurrPageNum = rptSheet.getCurPageNum();
    undoResult.TotalPageNum = rptSheet.getTotalPageNum(cmt);
    undoResult.op = actionId;
    undoResult.isSaved = rptSet.getSaved();
    rptSet.setUndoStack(undoResult);
    if (rptSheet.isPipeLineMode()) {
      getAllReportsOnlyInRootPath(dhtmlsession, rptSet, rptSheet);
    }
  }

  private Hashtable GetDynamicResourceQueryMap(Hashtable parameters,
      DHTMLRptSheet rptSheet) throws JDException {
    Hashtable hashtable = new Hashtable();
    try {
      JDLog.indent("send to DesignService");
      if (JDLog.isTrace(5)) {
        JDLog.trace(5, 5910291);
      }
      if (JDLog.isTrace(5)) {
        JDLog.trace(5, 34930205, rptSheet.getRptSetId() + "");
      }
      if (JDLog.isTrace(5)) {
        JDLog.trace(5, 34930206, rptSheet.getRptId() + "");
      }
      JDLog.deIndent("send to DesignService");
      Communicator cmt = ASCENDING.getCommunicator(
          rptSheet.getRptSetId(), rptSheet.getRptId());
      int totalPageNum = cmt.getPhysicalTotalPageNum();
      int currentPageNum = Integer.parseInt((String) parameters.get("pn"));
      // A pn above the physical page count is rejected before the sheet's current page changes.
      if (currentPageNum > totalPageNum) {
        if (JDLog.isError(2)) {
          JDLog.error(2, 2910019);
        }
        throw new JDException(910053);
      }
      rptSheet.setCurPageNum(currentPageNum);
      // TOC coordinates default to "0" when the request omits x or y.
      hashtable.put("TOCX", parameters.get("x") != null ? parameters.get("x")
          : "0");
      hashtable.put("TOCY", parameters.get("y") != null ? parameters.get("y")
          : "0");
      // Each panel name to refresh is wrapped in its own pair of bars.
      hashtable
          .put("refreshDIVs",
              "|report||mainmenu||mainmenu||commontoolbar|");
      hashtable.put("targeturi", "actionjsp/refresh.jsp");
      return hashtable;
    } catch (Exception ex) {
      if (JDLog.isError(2)) {
        JDLog.error(2, 2910028, ex);
      }
      throw new JDException(ex);
    }
  }

  private Hashtable GetImageBody(Hashtable params, DHTMLSession dhtmlsession,
      DHTMLRptSet dhtmlrptset, DHTMLRptSheet dhtmlsheet)
      throws JDException {
    Hashtable rtnValue = null;
    try {
      // remove() consumes these keys, so the caller's params no longer hold them afterwards. idx
      // must parse as an int.
      String dsid = (String) params.remove("dsid");
      String actParams = (String) params.remove("actParams");
      String eventType = (String) params.remove("eventType");
      int htmlElementId = Integer.parseInt((String) params.remove("idx"));
      rtnValue = dhtmlsheet.getDhtmlWebAction().action(dsid, eventType,
          htmlElementId, actParams, dhtmlsession.getSessionId(),
          dhtmlrptset.getRptSetId(), dhtmlsheet.getRptId());
    } catch (Exception ex) {
      throw new JDException(ex);
    }
    return rtnValue;
  }

  private Hashtable GetImageExp(Hashtable parameters,
      DHTMLRptSheet rptSheet) throws JDException {
    Hashtable hashtable = new Hashtable();
    try {
      Object dsid = parameters.remove("dsid");
      Object expand = parameters.remove("expand");
      // isReflash must be present. A missing value fails here and becomes a JDException before any
      // expand state is stored.
      boolean isReflash = ((String) parameters.get("isReflash"))
          .equalsIgnoreCase("true");
      // Expand state is kept per dsid. Without a refresh request, an empty table is returned.
      rptSheet.expandItem.put(dsid, expand);
      if (isReflash) {
        hashtable.put("refreshDIVs", "|report|");
        hashtable.put("targeturi", "actionjsp/refresh.jsp");
        hashtable.put("initExpandGroup", "true");
      }
      return hashtable;
    } catch (Exception ex) {
      if (JDLog.isError(2)) {
        JDLog.error(2, 2910002, ex);
      }
      throw new JDException(ex);
    }
  }

  private void GetImageType(boolean value, DHTMLSession dhtmlsession,
      DHTMLRptSet dhtmlrptset) throws JDException {
    UserPreferenceManager upm = dhtmlsession.getDHTMLPreferenceManager();
    Properties p = upm.getUserPreference(dhtmlsession.getUserName());
    // The show-message feature is switched off for both session and set whatever value is saved.
    // These in-memory changes stay even if the save below fails.
    p.setProperty("dhtml.save.showmessage", value + "");
    dhtmlsession.setFeatureEnabled("feature_show_message", false);
    dhtmlrptset.setFeatureEnabled("feature_show_message", false);
    try {
      upm.saveUserPreference(dhtmlsession.getUserName(), p);
    } catch (Exception ex) {
      if (JDLog.isError(2)) {
        JDLog.error(2, 2910003, ex);
      }
      throw new JDException(ex);
    }
  }

  private Hashtable I(Hashtable parameters,
      DHTMLSession session, DHTMLRptSet rptset, DHTMLRptSheet rptSheet)
      throws JDException {
    Hashtable htbReturn = new Hashtable();
    String sort_criteria = (String) parameters.get("sort_criteria");
    String filter_criteria = (String) parameters.get("filter_criteria");
    // Both flags end up exactly "true" or "false". The comparison is case-sensitive, so "TRUE" or
    // a missing value becomes "false".
    if (sort_criteria == null)
      sort_criteria = "false";
    if (filter_criteria == null)
      filter_criteria = "false";
    if (sort_criteria != null) {
      if (sort_criteria.equals("true"))
        sort_criteria = "true";
      else
        sort_criteria = "false";
    }
    if (filter_criteria != null) {
      if (filter_criteria.equals("true"))
        filter_criteria = "true";
      else
        filter_criteria = "false";
    }
    UserPreferenceManager upm = session.getDHTMLPreferenceManager();
    Properties p = upm.getUserPreference(session.getUserName());
    p.setProperty("dhtml.save.sort.criteria", sort_criteria);
    p.setProperty("dhtml.save.filter.criteria", filter_criteria);
    rptset.setFeatureEnabled("feature_sort_critera", sort_criteria
        .equalsIgnoreCase("true"));
    rptset.setFeatureEnabled("feature_filter_critera", filter_criteria
        .equalsIgnoreCase("true"));
    try {
      upm.saveUserPreference(session.getUserName(), p);
      htbReturn.put("alertItem", "|SaveSortFilterFinished|");
      htbReturn.put("targeturi", "actionjsp/alert.jsp");
      return htbReturn;
    } catch (Exception ex) {
      if (JDLog.isError(2)) {
        JDLog.error(2, 2910003, ex);
      }
      throw new JDException(ex);
    }
  }

  private Hashtable ISALL(Hashtable parameters,
      DHTMLSession session, DHTMLRptSet rptset, DHTMLRptSheet rptSheet)
      throws JDException {
    Hashtable htbReturn = new Hashtable();
    try {
      String previousSkin = rptset.getSkinName();
      String newSkinName = (String) parameters.get("option_skin");
      // A non-empty option_skin wins. Otherwise, a set that already had a skin is reset to
      // "standard", and a set without one takes the session's skin.
      if ((newSkinName != null) && (!newSkinName.equals(""))) {
        rptset.setSkinName(newSkinName);
        session.setSkinName(newSkinName);
      } else {
        String sName = rptset.getSkinName();
        if ((sName != null) && (!sName.equals(""))) {
          newSkinName = "standard";
          rptset.setSkinName(newSkinName);
          session.setSkinName(newSkinName);
        } else {
          newSkinName = session.getSkinName();
          rptset.setSkinName(newSkinName);
        }
      }
      String strToolBarNameSet = (String) parameters.get("ToolBarNameSet");
      String strToolBarItemSet = (String) parameters.get("ToolBarItemSet");
      String strCurrentToolBarIndex = (String) parameters
          .get("CurrentToolBarIndex");
      // The toolbar name set is split on '|', and a trailing empty piece is dropped. For example,
      // "a|b|" gives [a, b] and "a||b" gives [a, "", b]. An empty or missing value leaves the
      // current toolbars untouched.
      if ((strToolBarNameSet != null) && (!strToolBarNameSet.equals(""))) {
        List listRet = new ArrayList();
        int offset = 0;
        int position = strToolBarNameSet.indexOf('|', offset);
        while (position != -1) {
          String itemName = strToolBarNameSet.substring(offset, position);
          listRet.add(itemName);
          offset = position + 1;
          position = strToolBarNameSet.indexOf('|', offset);
        }
        if (!strToolBarNameSet.substring(offset).equals("")) {
          listRet.add(strToolBarNameSet.substring(offset));
        }
        rptset.setToolbarsInfo(listRet);
        session.setToolbarsInfo(listRet);
      }
      // ToolBarItemSet is required. It splits on ',' into toolbars, then each toolbar splits on
      // '|' into items. For example, "x|y,z" gives [[x, y], [z]].
      int offset2 = 0;
      int position2 = strToolBarItemSet.indexOf(',', offset2);
      List listItemSet = new ArrayList();
      while (position2 != -1) {
        String itemName = strToolBarItemSet.substring(offset2, position2);
        listItemSet.add(itemName);
        offset2 = position2 + 1;
        position2 = strToolBarItemSet.indexOf(',', offset2);
      }
      if (!strToolBarItemSet.substring(offset2).equals("")) {
        listItemSet.add(strToolBarItemSet.substring(offset2));
      }
      List listRet = new ArrayList();
      for (int i = 0; i < listItemSet.size(); i++) {
        int offset3 = 0;
        String strItem = (String) listItemSet.get(i);
        int position3 = strItem.indexOf('|', offset3);
        List list = new ArrayList();
        while (position3 != -1) {
          String itemName = strItem.substring(offset3, position3);
          list.add(itemName);
          offset3 = position3 + 1;
          position3 = strItem.indexOf('|', offset3);
        }
        if (!strItem.substring(offset3).equals("")) {
          list.add(strItem.substring(offset3));
        }
        Vector vRet = new Vector();
        for (int j = 0; j < list.size(); j++) {
          String itemName = (String) list.get(j);
          // Every item starts with both flag columns set to "false".
          String[] row = { itemName, "false", "false" };
          vRet.add(row);
        }
        listRet.add(vRet);
      }
      rptset.setToolbarItems(listRet);
      session.setToolbarItems(listRet);
      UserPreferenceManager upm = session.getDHTMLPreferenceManager();
      String userName = session.getUserName();
      Properties p = upm.getUserPreference(userName);
      p.setProperty("dhtml.currentskin", newSkinName);
      p.setProperty("dhtml.toolbar.info", strToolBarNameSet);
      p.setProperty("dhtml.toolbar.items", strToolBarItemSet);
      upm.saveUserPreference(userName, p);
      // Preferences are already saved when this parse runs, so a malformed CurrentToolBarIndex
      // still leaves the new skin and toolbars persisted.
      rptSheet.currentToolBarId = Integer.parseInt(strCurrentToolBarIndex);
      // A changed skin sends the client to changelocation.jsp. An unchanged one refreshes only the
      // listed panels.
      if ((previousSkin == null) || (!previousSkin.equals(newSkinName))) {
        htbReturn.put("targeturi", "actionjsp/changelocation.jsp");
      } else {
        htbReturn
            .put("refreshDIVs",
                "|userinfobar||rptsetbar||mainmenu||mainmenu||commontoolbar||drillpathtree||toctree|");
        htbReturn.put("targeturi", "actionjsp/refresh.jsp");
      }
    } catch (Exception ex) {
      if (JDLog.isError(2)) {
        JDLog.error(2, 2910003, ex);
      }
      throw new JDException(ex);
    }
    return htbReturn;
  }

}
