package jet.web.dhtml;

import com.jinfonet.util.JDLog;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import jet.datastream.DSDBField;
import jet.datastream.DSField;
import jet.datastream.DSPage;
import jet.datastream.DSPicture;
import jet.datastream.JRObjectResult;
import jet.report.JetLink;
import jet.report.JetRptCTCrossTab;
import jet.report.JetRptDBField;
import jet.report.JetRptDetailPanel;
import jet.report.JetRptField;
import jet.report.JetRptGroupPanel;
import jet.report.JetRptObject;
import jet.report.JetRptPicture;
import jet.report.JetRptSectionObject;
import jet.report.JetRptSubReport;
import jet.report.JetRptTextBox;
import jet.report.JetRptTextField;
import jet.report.chart.JetRptChartPlatform;
import jet.report.table.JetRptNewTable;
import jet.report.table.JetRptTableDetail;
import jet.report.tabular.JetRptTabular;
import jet.reportset.JetRptReport;
import jet.rptservice.api.exception.JRScheduleException;
import jet.server.util.nls.PropertyMessageResourcesFactory;
import jet.util.IntVector;

public class DHTMLConfigImpl implements DHTMLConfig
{
	private DHTMLService service = null;
	// bit mask of the context menu features that are switched on
	private int CHART_TYPE_COMBO_ENUMERATIONS = -1;

	public int getFilterOption(Hashtable params, String dialogType)
    {
      String sessionId = (String)params.get("sessionid");
      DHTMLSession session = this.service.getDHTMLSession(sessionId);
      String rptSetId = (String)params.get("rptsetid");
      DHTMLRptSet rptSetObj = session.getDHTMLRptSet(rptSetId);
      String rptId = (String)params.get("rptname");
      String dsid = (String)params.get("dsid");
      JetRptObject fieldObj = (JetRptObject)this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId).getRstObj(dsid).getTemplate();
      JetRptObject levelObj = RptToolkit.getCrosstabLevelComponentBySubObject(fieldObj, DHTMLConstant.canDoSortComponentTypes_fromContextMenu);
      JRObjectResult result = this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId).getRstObj(dsid);
      String subReportKey = DToolkit.getSubReportKey(this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId), dsid);
      IntVector vector = null;
      String columnName_orig = null;
      
      int filterOption = 0;
      boolean isAllSelected = false;
      boolean recursiveLabel = true;
      int tmpPos = 0;
      // walk up to the component that owns the group / section
      while (levelObj != null) {
        if ((levelObj instanceof JetRptReport)) {
          break;
        }
        if (((levelObj instanceof JetRptTableDetail)) || ((levelObj instanceof JetRptDetailPanel))) {
          recursiveLabel = false;
        }
        else if (((recursiveLabel) && ((levelObj instanceof JetRptGroupPanel))) || (
          (levelObj instanceof JetRptSectionObject)) || ((levelObj instanceof JetRptNewTable)) || ((levelObj instanceof JetRptCTCrossTab)))
        {
          break;
        }
        
        levelObj = (JetRptObject)levelObj.getParent();
      }
      if ((fieldObj instanceof JetRptDBField)) {
        if ((((JetRptDBField)fieldObj).filterOptions == null) || (((JetRptDBField)fieldObj).columnName == null)) {
          return 0;
        }
        try {
          if ((fieldObj != null) && (((JetRptDBField)fieldObj).checkIsSummary())) {
            return 0;
          }
        }
        catch (Exception e) {
          return 0;
        }
        vector = ((JetRptDBField)fieldObj).filterOptions.getSelectedItems();
        isAllSelected = ((JetRptDBField)fieldObj).filterOptions.isSelected(4);
        columnName_orig = ((JetRptDBField)fieldObj).columnName.getDispName();
      }
      try
      {
        if ((fieldObj instanceof JetRptTextField)) {
          if ((((JetRptTextField)fieldObj).filterOptions == null) || (((JetRptTextField)fieldObj).bindColumn == null)) {
            return 0;
          }
          vector = ((JetRptTextField)fieldObj).filterOptions.getSelectedItems();
          isAllSelected = ((JetRptTextField)fieldObj).filterOptions.isSelected(4);
          columnName_orig = (String)((JetRptTextField)fieldObj).getPropertyByName("BindColumn").getObject();
          
          if ((columnName_orig == null) || (columnName_orig.trim().equals(""))) {
            return 0;
          }
        }
        else if ((fieldObj instanceof JetRptField))
        {
          if ((fieldObj instanceof JetRptDBField)) {
            columnName_orig = DisplayNames.getMappingName(sessionId, rptSetId, rptId, (DSDBField)result, null);
          }
          else
          {
            columnName_orig = ((JetRptField)fieldObj).getColumnName(null); }
        }
        if ((columnName_orig == null) && ((levelObj instanceof JetRptGroupPanel))) {
          columnName_orig = ((JetRptGroupPanel)levelObj).groupBy.get();
          if ((columnName_orig == null) || (columnName_orig.trim().equals(""))) {
            columnName_orig = DisplayNames.getMappinNameByBlname(sessionId, rptSetId, rptId, subReportKey, levelObj.getInstName(), ((JetRptGroupPanel)levelObj).blColumnName.get());
          }
        }
      }
      catch (Exception e)
      {
        return 0;
      }

      if (columnName_orig == null) return 0;

      int nBind = 0;
      int size = 0;
      if (vector != null) {
        size = vector.size();
      }
      
      for (int i = 0; i < size; ++i)
      {  
        int del = vector.elementAt(i);

        switch (del) {
        default:
          break;
        case 0:
          nBind = 1; break;
        case 1:
          nBind = 2; break;
        case 2:
          nBind = 4; break;
        case 3:
          nBind = 8; break;
        }
        filterOption |= nBind;
      }

      if (isAllSelected) {
        filterOption = rptSetObj.filterOptionEnable;
      }

      if ((tmpPos != 0) && (filterOption > 7)) {
        filterOption = 7;
      }
      return filterOption;
    }

  private int canDoSortComponentTypes_fromContextMenu(String sessionId, String rptSetId, String rptId, JetRptObject fieldObj, ShortCutMenu menu, Hashtable params)
  {
    int menuItemCount_canDoSort = 0;
    int bSortable = 0;
    String tmp5 = (String)params.get("dsid");

    JetRptObject fieldObj_new = (JetRptObject)this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId).getRstObj(tmp5).getTemplate();
    if (((fieldObj_new instanceof JetRptSectionObject)) || ((fieldObj_new instanceof JetRptNewTable)) || ((fieldObj_new instanceof JetRptCTCrossTab)) || ((fieldObj_new instanceof JetRptTextBox)) || ((fieldObj_new instanceof JetRptTabular)) || ((fieldObj_new instanceof JetRptChartPlatform)))
    {
      bSortable = 1;
    }
    if ((bSortable != 0) && (isFeatureEnabled(sessionId, rptSetId, "feature_Refresh")) && (filterOptionEnable(sessionId, rptSetId, rptId, 10)))
    {
      menu.addMenuItem("refresh", menu.getMessageFactory().getMessage("31012336"), "refreshReport(\"" + escapeParam(tmp5) + "\")", "", 1, false, "", getDHTMLSkinImagePath(sessionId, rptSetId) + "refresh.gif");


      menuItemCount_canDoSort = 1;
    }
    return menuItemCount_canDoSort;
  }

  private int canExpanded(String sessionId, String rptSetId, String rptId, JetRptObject fieldObj, ShortCutMenu menu, Hashtable params)
  {
    int isAdded = 0;
    boolean isExpanded = false;
    String tmp5 = (String)params.get("dsid");

    DHTMLRptSheet rptsheet = this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId);
    JRObjectResult result = rptsheet.getRstObj(tmp5);
    JRObjectResult section = result.getSection();
    if ((section != null) && ((section.getParent() instanceof JRObjectResult)))
    {
      JRObjectResult parentResult = (JRObjectResult)result.getParent();
      while (parentResult != null)
      {
        if ((parentResult.getTemplate() instanceof JetRptSubReport)) {
          parentResult = null;
          break;
        }
        if (((parentResult.getTemplate() instanceof JetRptSectionObject)) || ((parentResult.getParent() instanceof DSPage))) {
          break;
        }
        parentResult = (JRObjectResult)parentResult.getParent();
      }

      if (parentResult != null) {
        String instName = parentResult.getTemplate().getInstName();
        String subRptKey = DToolkit.getSubReportKey(rptsheet, tmp5);
        boolean canReset = false;
        try {
          canReset = this.service.ds.canReset(rptSetId, rptId, instName, subRptKey);
        } catch (Exception e) {
          if (JDLog.isAd()) JDLog.print(e);
        }

        if ((isFeatureEnabled(sessionId, rptSetId, "feature_Reset")) && (canReset))
        {
          menu.addMenuItem("reset", menu.getMessageFactory().getMessage("31012335"), "resetReport(\"" + escapeParam(tmp5) + "\")", "", 1, isExpanded, "", "");

          isAdded = 1;
        }
      }
    }
    return isAdded;
  }

  private int canGoDown(String sessionId, String rptSetId, String rptId, JetRptObject fieldObj, JRObjectResult dsField, ShortCutMenu menu, Hashtable params)
  {
    int menuItemCount = 0;
    int isSet = 0;
    String dsid = (String)params.get("dsid");
    String topnCompName = this.service.getDHTMLDataInfo().getTopNCompName(dsid, sessionId, rptSetId, rptId);

    String columnName_orig = null;
    String prompt = "";
    Vector addRowValueVec = new Vector();
    String[] addRowValue = null;
    String title = null;
    boolean isdisclRst = true;
    boolean isdisabled = true;
    boolean isCanClear = false;

    int length = 0;
    int valueState = -1;
    String displayPattern = null;
    String inputPattern = null;

    DHTMLSession session = this.service.getDHTMLSession(sessionId);
    DHTMLRptSheet rptsheet = this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId);
    Locale locale = null;
    if (session != null) locale = session.getBrowserLocale();
    String subReportkey = null;
    if (dsid != null) {
      subReportkey = DToolkit.getSubReportKey(rptsheet, dsid);
    }
    if ((this.CHART_TYPE_COMBO_ENUMERATIONS & 0x1) == 0) return 0;
    PropertyMessageResourcesFactory messageFactory = menu.getMessageFactory();
    int filterOption = getFilterOption(params, "Filter");

    // find the enclosing section or table of the clicked object
    JetRptObject tmpFieldObj = fieldObj;
    while ((!(tmpFieldObj instanceof JetRptSectionObject)) && (!(tmpFieldObj instanceof JetRptNewTable)) && (!(tmpFieldObj instanceof JetRptReport)))
    {
      tmpFieldObj = (JetRptObject)tmpFieldObj.getParent();
      if ((tmpFieldObj instanceof JetRptCTCrossTab)) {
        break;
      }
    }

    String instName_1 = null;
    if (((tmpFieldObj instanceof JetRptSectionObject)) || ((tmpFieldObj instanceof JetRptNewTable))) {
      instName_1 = tmpFieldObj.getInstName();
      if ((fieldObj instanceof JetRptDBField)) {
        columnName_orig = DisplayNames.getMappingName(sessionId, rptSetId, rptId, (DSDBField)dsField, null);
      }
      if ((fieldObj instanceof JetRptTextField)) {
        columnName_orig = ((JetRptTextField)fieldObj).bindColumn.get();
      }
      isCanClear = RptToolkit.checkCanFilterClear(this.service.ds, sessionId, rptSetId, rptId, subReportkey, topnCompName, columnName_orig);
    }

    if (filterOption > 0) {
      isdisclRst = false;
    }
    try
    {
      if (instName_1 == null)
        isdisclRst = true;
      else if (!RptToolkit.checkCanFilter(this.service.ds, sessionId, rptSetId, rptId, subReportkey, instName_1, columnName_orig))
      {
        isdisclRst = true;
      }

      if (columnName_orig == null)
        isdisclRst = true; 
    }
    catch (Exception e) {
    	if (JDLog.isError(2)) {
            JDLog.error(2, e);
        }
    }

    if (filterOption == 0) isdisclRst = true;

    if ((!isdisclRst) && (instName_1 != null) && (columnName_orig != null) && (columnName_orig.length() > 0))
    {
      try {
        displayPattern = this.service.getDHTMLDataInfo().getDisplayPattern(sessionId, rptSetId, rptId, subReportkey, instName_1, columnName_orig, false, locale);

        inputPattern = this.service.getDHTMLDataInfo().getInputPattern(sessionId, rptSetId, rptId, subReportkey, instName_1, columnName_orig, false, locale);
      }
      catch (JRScheduleException e)
      {
        if (JDLog.isError(2)) {
          JDLog.error(2, e);
        }
        displayPattern = "";
        inputPattern = "";
      }

      valueState = ((DHTMLDataInfoImpl)this.service.getDHTMLDataInfo()).getComponentDisplayAndRealValues(sessionId, rptSetId, rptId, subReportkey, instName_1, columnName_orig, 0, 11, addRowValueVec, displayPattern, locale, true);
    }

    if (addRowValueVec.size() == 0) {
      if (JDLog.isError(5)) {
        JDLog.error(5, 30940012);
      }
      return 0; }
    if (addRowValueVec.size() > 0) {
      addRowValue = (String[])(String[])addRowValueVec.get(0);
    }
    ShortCutMenu filteritem = null;
    if ((!(isdisclRst)) && (isFeatureEnabled(sessionId, rptSetId, "feature_Filter")))
    {
      filteritem = menu.addMenuItem("filter", messageFactory.getMessage("31012310"), "", "", 0, isdisclRst, "", getDHTMLSkinImagePath(sessionId, rptSetId) + "filter.gif");
      valueState = 0;
    }
    if (filteritem == null) return 0;
    if (isCanClear) isdisabled = false;
    String instName = DHTMLUtil.escape(instName_1);
    String columnName = DHTMLUtil.escape(columnName_orig);
    String dsidText = escapeParam(dsid);
    if ((filterOption & 0x1) != 0) {
      filteritem.addMenuItem("filterclear", messageFactory.getMessage("31012300"), "filter_clear(\"" + dsidText + "\",\"" + columnName + "\", \"" + instName + "\")", messageFactory.getMessage("31012300"), 1, isdisabled);

      isSet = 1;
    }

    if ((filterOption & 0x2) != 0) {
      filteritem.addMenuItem("filtertopn", messageFactory.getMessage("31012303"), "filter_topN(\"" + dsidText + "\", \"topN\", \"" + instName + "\", \"" + columnName + "\" )", messageFactory.getMessage("31012307"), 1, false);

      isSet = 1;
    }

    if ((filterOption & 0x4) != 0) {
      filteritem.addMenuItem("filterbottomn", messageFactory.getMessage("31012304"), "filter_topN(\"" + dsidText + "\", \"bottomN\", \"" + instName + "\", \"" + columnName + "\" )", messageFactory.getMessage("31012308"), 1, false);

      isSet = 1;
    }

    if (isSet != 0) {
      filteritem.addMenuItem("", "", "", "", 3);
    }
    int MAX_COUNT_VALUE = 10;
    int max_count = 0;
    if (addRowValueVec.size() <= MAX_COUNT_VALUE) {
      isdisclRst = true;
      max_count = addRowValueVec.size();
    }
    else {
      isdisclRst = false;
      max_count = MAX_COUNT_VALUE;
    }
    
    if (valueState >= 0) {

      for (int i = 0; i < max_count; ++i) {
        addRowValue = (String[])(String[])addRowValueVec.get(i);
        prompt = addRowValue[0];
        title = addRowValue[1];

        if ((prompt == null) || (prompt.equals("NULL")) || (title == null) || (title.equals("NULL"))) {
          continue;
        }
        prompt=prompt.replaceAll("\\r\\n"," ");
        prompt=prompt.replaceAll("\\n"," ");
        prompt=prompt.replaceAll("\\r"," ");
        title = DHTMLUtil.escape(title);
        filteritem.addMenuItem("value" + String.valueOf(i), prompt, "filter_by_value(\"" + dsidText + "\",\"" + instName + "\",\"" + columnName + "\",\"" + title + "\")", title, 1);
      }
      if (((filterOption & 0x8) != 0) && (title != null) && (!title.equals("NULL"))) {

        filteritem.addMenuItem("", "", "", "", 3);
        String[][] filterColumns = (String[][])null;
        String filtercolumn_dispname = "UNKNOWN";
        try {
          filterColumns = this.service.getDHTMLDataInfo().getFilterColumns(sessionId, rptSetId, rptId, subReportkey, instName_1, false);
        }
        catch (Exception e) {
          isdisclRst = true;
        }
        for (int i = 0; (!(isdisclRst)) && (i < filterColumns.length); ++i) {
          if ((columnName_orig == null) || (filterColumns[i][1] == null)) {
            continue;
          }
          if (!columnName_orig.trim().equals(filterColumns[i][1].trim())) {
            continue;
          }
          filtercolumn_dispname = filterColumns[i][2];
          break;
        }

        filteritem.addMenuItem("filtermore", messageFactory.getMessage("31012305"), "filter_more(\"" + dsidText + "\"," + "\"" + columnName + "\"," + "\"" + instName + "\"," + "\"" + filtercolumn_dispname + "\"," + "\"" + URLEncoder.encode(displayPattern == null ? "" : displayPattern) + "\"," + "\"" + URLEncoder.encode(inputPattern == null ? "" : inputPattern) + "\")", messageFactory.getMessage("31012309"), 1, isdisclRst);

        return 1;
      }
    }
    return 1;
  }

  private int canGoUp(String sessionId, String rptSetId, String rptId, JetRptObject fieldObj, JRObjectResult dsField, ShortCutMenu menu, Hashtable params)
    throws JRScheduleException
  {
    int menuItemCount = 0;
    isFeatureEnabled(sessionId, rptSetId, "feature_BusinessFilter");

    if ((fieldObj == null) || ((!(fieldObj instanceof JetRptCTCrossTab)) && (!(fieldObj instanceof JetRptNewTable)) && (!(fieldObj instanceof JetRptSectionObject)) && (!(fieldObj instanceof JetRptChartPlatform))))
    {
      return 0;
    }

    String instName = fieldObj.getInstName();

    DHTMLRptSheet dhtmlRptSheet = this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId);
    String subReportKey = DToolkit.getSubReportKey(dhtmlRptSheet, dsField);

    boolean feature_canNew = canNewReport(dhtmlRptSheet, instName, subReportKey);
    StringBuffer bf = new StringBuffer();
    if (feature_canNew) {
      String rcName = this.service.ds.getRCNameForComp(rptSetId, rptId, instName, subReportKey);

      bf.append("showBcFilter(\"").append(rcName).append("\",\"").append(escapeParam((String)params.get("dsid"))).append("\",\"").append(subReportKey).append("\",\"").append(instName).append("\",").append(true).append(",\"").append("").append("\",\"").append("false").append("\");");
    }

    menu.addMenuItem("menu_bcFilter", menu.getMessageFactory().getMessage("31012212"), bf.toString(), "", 1, !(feature_canNew), "", getDHTMLSkinImagePath(sessionId, rptSetId) + "bcfilter.gif");

    ++menuItemCount;
    return menuItemCount;
  }

  private boolean canNewReport(DHTMLRptSheet rptSheet, String instName, String subReportKey)
  {
    boolean flag = false;
    try
    {
      flag = this.service.ds.isBaseOnBusinessLogic(rptSheet.getRptSetId(), rptSheet.getRptId(), subReportKey, instName);
    }
    catch (JRScheduleException e)
    {
      if (JDLog.isError(2)) {
        JDLog.error(2, e);
      }
    }
    return flag;
  }

  private static String escapeParam(String value)
  {
    return value == null ? null : DHTMLUtil.escape(value);
  }

  private int canReset(String sessionId, String rptSetId, JetRptObject fieldObj, JetRptGroupPanel groupPanel, ShortCutMenu menu, int size)
  {
    boolean noBindColumn = false;

    if ((fieldObj instanceof JetRptTextField)) {
      Object bindColumn = ((JetRptTextField)fieldObj).getPropertyByName("BindColumn").getObject();
      if ((bindColumn == null) || (bindColumn.equals(""))) {
        noBindColumn = true;
      }
    }
    return equalsIgnoreCase(sessionId, rptSetId, noBindColumn, menu, size);
  }

  private int changeType(String sessionId, String rptSetId, String rptId, JRObjectResult dsField, ShortCutMenu menu)
  {
    int menuItemCount = 0;

    if (((this.CHART_TYPE_COMBO_ENUMERATIONS & 0x4000) != 0) && (getBranchIndex(sessionId, rptSetId, "contextment_linkreport")) && (RptToolkit.hasLink(dsField)))
    {
      boolean toBeAdded = false;
      JetLink link = null;
      if ((dsField instanceof DSPicture)) {
        link = ((JetRptPicture)dsField.getTemplate()).getLinkProperty();
      }
      else if ((dsField instanceof DSField)) {
        link = ((JetRptField)dsField.getTemplate()).getLinkProperty();
      }
      if ((dsField instanceof DSPicture))
        toBeAdded = link.linkReport();
      else if ((dsField instanceof DSField)) {
        toBeAdded = link.linkReport();
        if (toBeAdded) {
          toBeAdded = !RptToolkit.isLinkSelf(this.service.getDHTMLRptSet(sessionId, rptSetId), link, rptId);
        }
      }
      if (toBeAdded) {
        menu.addMenuItem("linkto", menu.getMessageFactory().getMessage("31012320"), "linkTo(this);", "", 1);

        menuItemCount++;
      }
    }

    if (((this.CHART_TYPE_COMBO_ENUMERATIONS & 0x8000) != 0) && (getBranchIndex(sessionId, rptSetId, "contextment_detailreport")) && (RptToolkit.hasDetail(dsField)))
    {
      boolean needEncry = false;
      if ((dsField instanceof DSPicture))
        needEncry = ((JetRptPicture)dsField.getTemplate()).sameEnc.get();
      else if ((dsField instanceof DSField)) {
        needEncry = ((JetRptField)dsField.getTemplate()).sameEnc.get();
      }
      menu.addMenuItem("detail", menu.getMessageFactory().getMessage("31012321"), "detailTo(this," + needEncry + ");", "", 1);

      menuItemCount++;
    }

    return menuItemCount;
  }

  private int checkCanFilter(String sessionId, String rptSetId, String rptId, ShortCutMenu menu)
  {
    if (!(isAdhoc(sessionId, rptSetId)))
    {
      return 0;
    }

    if ((this.CHART_TYPE_COMBO_ENUMERATIONS & 0x2000) == 0) {
      return 0;
    }
    DHTMLRptSheet rptSheet = this.service.getDHTMLRptSheet(sessionId, rptSetId, rptId);
    JetRptReport report = rptSheet.getReportPanel();

    if (isAdvanceUser(sessionId, rptSetId))
    {
      menu.addMenuItem("reportproperty", menu.getMessageFactory().getMessage("31012324"), "openDlg(\"dialogjsp/reportproperty.jsp\",false, \"\", 590, 390,\"&dsid=REPORT_PANEL&\");", "", 1, report == null);
    }

    return 1;
  }
}
