package jet.web.dhtml;
import java.net.URLEncoder;
import java.util.Hashtable;
import jet.datastream.DSCTField;
import jet.datastream.DSTemplatible;
import jet.datastream.JRObjectResult;
import jet.report.JetRptCTAggField;
import jet.report.JetRptCTHdTextField;
import jet.report.JetRptDBField;
import jet.report.JetRptObject;
import jet.report.JetRptSystemField;
import jet.server.util.nls.PropertyMessageResourcesFactory;

public class DHTMLConfigImpl implements DHTMLConfig
{
	private DHTMLService service = null;
	private int CHART_TYPE_COMBO_ENUMERATIONS = -1;

	@Override
	public int getCurrentResolution(String sessionID, String rptSetName,
			String sheetName)
	{
		// A missing session, report set or sheet all fall back to 96, the same value.
		DHTMLSession ses = service.getDHTMLSession(sessionID);
		if (ses == null)
			return 96;

		DHTMLRptSet dhtmlRptSet = ses.getDHTMLRptSet(rptSetName);
		if (dhtmlRptSet == null)
			return 96;

		DHTMLRptSheet dhtmlRptSheet = dhtmlRptSet.getDHTMLRptSheet(sheetName);
		if (dhtmlRptSheet == null)
			return 96;

		return dhtmlRptSheet.getCurResolution();
	}

	private boolean getChartTypeNames(JRObjectResult context)
	{
		DSTemplatible temp = context.getTemplate();
		int type = temp.getObjectType();
		// A DSCTField context passes this filter whatever its object type.
		if (type != 260
				&& type != 261
				&& type != 258
				&& !((Object) context instanceof DSCTField))
			return false;

		// Crosstab header text fields are rejected even when their type qualifies.
		if (temp instanceof JetRptCTHdTextField)
			return false;

		if (type == 260)
		{
			JetRptSystemField rptObj = (JetRptSystemField) context.getTemplate();
			// only these system field types qualify
			if (rptObj.getFieldType() != 12
					&& rptObj.getFieldType() != 1
					&& rptObj.getFieldType() != 9)
				return false;

			// fall back to the table row when the object is not in a section
			JRObjectResult section = context.getSection();
			if (section == null)
				section = context.getTableRow();
			// With neither a section nor a table row, the field is accepted.
			if (section != null)
			{
				int sectionType = section.getTemplate().getObjectType();
				if (sectionType == 518
						|| sectionType == 515
						|| sectionType == 16777219)
					return false;
			}
		}
		return true;
	}

	/**
	 * True only for type 263 templates that are not crosstab header text fields.
	 */
	private boolean getChildren(JRObjectResult context)
	{
		boolean withAggregate = true;
		int type = context.getTemplate().getObjectType();
		if (type == 263)
		{
			if (context.getTemplate() instanceof JetRptCTHdTextField)
				withAggregate = false;
			else
				withAggregate = true;

		}
		else
			withAggregate = false;
		return withAggregate;
	}

	private int getColDesc(String sessionID, String rptSetName,
			String sheetName, JetRptObject rptObj, JRObjectResult context,
			ShortCutMenu menu, String dsid) throws Exception
	{
		// CHART_TYPE_COMBO_ENUMERATIONS starts at -1, with all bits set, so this guard passes
		// unless the field is changed to clear bit 0x40000.
		if ((CHART_TYPE_COMBO_ENUMERATIONS & 0x40000) == 0)
			return 0;
		String reportId = rptObj.getInstName();
		// Without an enclosing section, crosstab or table, no menu entry is added and 0 is
		// returned.
		JetRptObject pContainer = RptToolkit.getCrosstabLevelComponentBySubObject(
				rptObj, new String[]
				{ "SectionObject",
						"CrossTab", "NewTable" });
		String subreportKey = DToolkit.getSubReportKey(
				service.getDHTMLRptSheet(sessionID, rptSetName, sheetName), context);
		String dsName = null;
		if (pContainer != null)
		{
			String containerid = pContainer.getInstName();
			// Business-logic containers take the business-logic column names; others take the raw
			// column or field names.
			boolean baseProperty = service.ds.isBaseOnBusinessLogic(rptSetName,
					sheetName, subreportKey, containerid);
			String columDesc = null;
			if (baseProperty)
			{
				if (rptObj instanceof JetRptDBField)
				{
					columDesc = (String) ((JetRptDBField) rptObj).blColumnName.getValue();
				}
				else if ((Object) rptObj instanceof JetRptSystemField)
				{
					columDesc = JetRptSystemField.getPresentationName(((JetRptSystemField) (Object) rptObj)
							.getFieldType());
				}
				// This is a separate if, not an else-if, so for an aggregate field its value
				// replaces anything set above.
				if ((Object) rptObj instanceof JetRptCTAggField)
				{
					columDesc = ((JetRptCTAggField) (Object) rptObj).getAggInfo().blColumnName
							.get();
				}
			}
			else
			{
				if (rptObj instanceof JetRptDBField)
				{
					columDesc = (String) ((JetRptDBField) rptObj).columnName.getValue();
				}
				else if ((Object) rptObj instanceof JetRptSystemField)
				{
					columDesc = JetRptSystemField.getPresentationName(((JetRptSystemField) (Object) rptObj)
							.getFieldType());
				}
				if ((Object) rptObj instanceof JetRptCTAggField)
				{
					columDesc = ((JetRptCTAggField) (Object) rptObj).getAggInfo().field
							.get();
				}
			}
			// The column name and report id are URL-encoded so characters such as '&', '=' or
			// spaces cannot break the query string built below.
			columDesc = URLEncoder.encode(columDesc);
			reportId = URLEncoder.encode(reportId);
			String options = "&dsid=" + dsid 
					+ "&comp=" + reportId + "&datasetcomp=" + containerid;
			String openurl = options + "&mappingName=" 
					+ columDesc;
			menu.addMenuItem(
					"conditionalFormat",
					menu.getMessageFactory().getMessage("31012699"),
					"openCFFilterDialog(\"" + openurl + "\");", "",
					1, false);
			return 1;
		}
		return 0;
	}

	/**
	 * In read preview the property and delete entries and their kind-3 entries are left out;
	 * search, clear and sort are always added.
	 */
	private int getColName(String sessionID, String rptSetName,
			JetRptObject rptObj, ShortCutMenu menu,
			java.util.Hashtable options, boolean readpreview)
	{
		PropertyMessageResourcesFactory mf = menu.getMessageFactory();

		String jspname = "dialogjsp/filtercontrolproperty.jsp";
		// If options holds no "dsid", the text "null" is put into the generated scripts.
		String dsid = (String) options.get("dsid");
		String instname = rptObj.getInstName();
		if (!readpreview)
		{
			menu.addMenuItem(
					"property",
					mf.getMessage("31012322"),// "属性"
					"openDlg(\"" + jspname + "\",false, \"\", 630, 365, "
							+ "\"&dsid=" + dsid + "&inst_name=" + instname
							+ "\");", "", 1, false, "",
					getDHTMLSkinImagePath(sessionID, rptSetName)+"edit2.gif");

			menu.addMenuItem("", "", "", "", 3);
		}
		menu
				.addMenuItem(
						"search",
						mf.getMessage("onscreen_filter_search"),
						"createSearchBox(\""
								+ dsid
								+ "\")",
						"", 1, false, "",
						getDHTMLSkinImagePath(sessionID, rptSetName)+"Filter_Search.gif");
		menu
				.addMenuItem(
						"clear",
						mf.getMessage("onscreen_filter_clear"),
						"clearScreenFilter("
								+ 182 + ", "
								+ "\"" + instname + "\"" + ",\"" + dsid
								+ "\");", "", 1, false,
						"", getDHTMLSkinImagePath(sessionID, rptSetName)+"clear.png");
		menu.addMenuItem("sort", mf.getMessage("onscreen_filter_sort"),
				"sortFilterContents(\"" + instname + "\");",
				"", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"sort.gif");
		if (!readpreview)
		{
			menu.addMenuItem("", "", "", "", 3);
			menu.addMenuItem(
					"delete",
					mf.getMessage("31012348"),// 删除
					"removeComponent(\"" + instname + "\",\"" + dsid + "\",false)",
					"", 1, false, "",
					getDHTMLSkinImagePath(sessionID, rptSetName)+"delete.gif");
		}
		return 1;
	}

	/**
	 * Adds property and delete entries and returns 1.
	 */
	private int getColNum(String sessionID, String rptSetName,
			JetRptObject rptObj, ShortCutMenu menu, java.util.Hashtable options)
	{
		PropertyMessageResourcesFactory mf = menu.getMessageFactory();

		String jspname = "dialogjsp/paramformcontrolproperty.jsp";
		String dsid = (String) options.get("dsid");
		String instname = rptObj.getInstName();
		menu.addMenuItem("property", mf.getMessage("31012322"),// "属性"
				"openDlg(\"" + jspname + "\",false, \"\", 620, 355, " + "\"&dsid="
						+ dsid + "\");", "", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"edit2.gif");
		menu.addMenuItem("", "", "", "", 3);
		menu.addMenuItem(
				"delete",
				mf.getMessage("31012348"),// 删除
				"removeComponent(\"" + instname + "\",\"" + dsid + "\",false)",
				"", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"delete.gif");

		return 1;
	}

	/**
	 * Adds the same property and delete entries as getColNum, with a different dialog, but returns
	 * 0.
	 */
	private int getColSpan(String sessionID, String rptSetName,
			JetRptObject rptObj, ShortCutMenu menu, java.util.Hashtable options)
	{
		PropertyMessageResourcesFactory mf = menu.getMessageFactory();

		String jspname = "dialogjsp/navigationcontrolproperty.jsp";
		String dsid = (String) options.get("dsid");
		String instname = rptObj.getInstName();
		menu.addMenuItem("property", mf.getMessage("31012322"),// 属性
				"openDlg(\"" + jspname + "\",false, \"\", 620, 355, " + "\"&dsid="
						+ dsid + "\");", "", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"edit2.gif");
		menu.addMenuItem("", "", "", "", 3);
		menu.addMenuItem(
				"delete",
				mf.getMessage("31012348"),// 删除
				"removeComponent(\"" + instname + "\",\"" + dsid + "\",false)",
				"", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"delete.gif");
		return 0;
	}

	/**
	 * Adds only a property entry, with no delete; its dialog path has no "dialogjsp/" prefix.
	 */
	private int getColumNum(String sessionID, String rptSetName,
			JetRptObject rptObj, ShortCutMenu menu, Hashtable options)
	{
		PropertyMessageResourcesFactory mf = menu.getMessageFactory();

		String jspname = "buttonproperty.jsp";
		String dsid = (String) options.get("dsid");
		String instname = rptObj.getInstName();
		menu.addMenuItem("property", mf.getMessage("31012322"),// "属性"
				"openDlg(\"" + jspname + "\",false, \"\", 620, 450, " + "\"&dsid="
						+ dsid + "\");", "", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"edit2.gif");
		menu.addMenuItem("", "", "", "", 3);
		return 0;
	}

	/**
	 * Adds only a property entry and returns 0.
	 */
	private int getColumnByChild(String sessionID, String rptSetName,
			JetRptObject rptObj, ShortCutMenu menu, Hashtable options)
	{
		PropertyMessageResourcesFactory mf = menu.getMessageFactory();

		String jspname = "dialogjsp/paramcontrolproperty.jsp";
		String dsid = (String) options.get("dsid");
		String instname = rptObj.getInstName();
		menu.addMenuItem("property", mf.getMessage("31012322"),// "属性"
				"openDlg(\"" + jspname + "\",false, \"\", 680, 355, " + "\"&dsid="
						+ dsid + "\");", "", 1, false, "",
				getDHTMLSkinImagePath(sessionID, rptSetName)+"edit2.gif");

		menu.addMenuItem("", "", "", "", 3);
		return 0;
	}

	@Override
	public boolean isGoToDetailMode(String sessionID, String rptSetName, 
			String sheetName)
	{
		// With no sheet found, detail mode is off.
		DHTMLRptSheet dhtmlRptSheet = service.getDHTMLRptSheet(sessionID,
				rptSetName, sheetName);
		if (dhtmlRptSheet != null)
			return (dhtmlRptSheet).isGoToDetailMode();
		else
			return false;
	}

	/**
	 * The flag is inverted because it sets "Invisible": rptSetName "a", visible true, instName "x"
	 * gives changeCompProperty("a", "Invisible", "false", "false", [["inst_name","x"]]);
	 */
	private String getColumnName(String rptSetName, boolean visible,
			String instName)
	{
		// A null report set name is written as a bare null in the script, without quotes.
		String strRptSetName = rptSetName == null ? null : ("\"" + rptSetName
				+ "\"");
		String strVisible = !visible ? "true" : "false";
		return "changeCompProperty(" + strRptSetName + ", " + "\""
				+ "Invisible" + "\"" + ", " + "\""
				+ strVisible + "\"" + ", " + "\"" + "false"
				+ "\", [[\"" + "inst_name"
				+ "\",\"" + instName + "\"]]);";
	}

}
