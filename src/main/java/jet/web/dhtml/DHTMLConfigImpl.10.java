package jet.web.dhtml;

import chart.ChartDefinition;
import chart.ChartPropertyValues;
import chart.data.ChartDataSetInfo;
import chart.data.ChartTypeInfo;

import com.jinfonet.util.JDLog;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import jet.datastream.DSChartPlatform;
import jet.datastream.DSTemplatible;
import jet.datastream.JRObjectResult;
import jet.report.JetRptObject;
import jet.report.chart.JetRptChartLabel;
import jet.report.chart.JetRptChartLegend;
import jet.report.chart.JetRptChartPaper;
import jet.report.chart.JetRptChartPlatform;
import jet.rptservice.api.exception.JRScheduleException;
import jet.util.Propertiable;

/**
 * Default implementation of {@link DHTMLConfig}.
 */
public class DHTMLConfigImpl implements DHTMLConfig {
	private DHTMLService C = null;
	/**
	 * Flags controlling which chart shortcut menu items are offered
	 */
	private int CHART_TYPE_COMBO_ENUMERATIONS = -1;

	/**
	 * prepare chart type menu
	 */
	@Override
	public ShortCutMenu getChartTypeMenu(Hashtable htParams) {

		String sessionId = (String) htParams.get("sessionid");
		String rptSetId = (String) htParams.get("rptsetid");
		String rptName = (String) htParams.get("rptname");

		String dsid = (String) htParams.get("dsid");
		ShortCutMenu menu = new ShortCutMenu(getUILanguage(sessionId, rptSetId));
		DHTMLSession ds = C.getDHTMLSession(sessionId);
		DHTMLRptSheet rptSheet = C.getDHTMLRptSheet(sessionId, rptSetId, rptName);
		// not display if using report studio or chart type is not enabled
		if (rptSheet.isRsd() || !ds.isFeatureEnabled("feature_ChartType")) {
			return null;
		}
		try {
			// not display if current object is not a chart object
			JRObjectResult result = rptSheet.getRstObj(dsid);
			if (!(result instanceof DSChartPlatform)) {
				return menu;
			}

			JetRptChartPlatform rptChartPlatform = (JetRptChartPlatform) result.getTemplate();
			ChartDefinition chartDefinition = rptChartPlatform.getChartDefinition();
			List chartTypeList = chartDefinition.getChartDatasetSequence();
			Hashtable htIntegers = ChartPropertyValues.CHART_TYPE_INTEGERS;

			Object[][] enumLimitation = null;
			if (chartTypeList == null) {
				return menu;
			} else {
				if (chartTypeList.size() < 1) {
					return null;
				}
				else if (chartTypeList.size() == 1) {
					enumLimitation = PropertyConstant.CHART_TYPE_ENUMERATIONS;
				} else if (chartTypeList.size() > 1) {
					enumLimitation = PropertyConstant.CHART_TYPE_COMBO_ENUMERATIONS;
				}

				// if such a chart containing a bullet chart, then so far there
				// are very limited types can convert to
				for (int i = 0; i < chartTypeList.size(); i++) {
					String type = (String) chartTypeList.get(0);
					for (int j = 0; j < PropertyConstant.CHART_TYPE_LIMITETION_ENUMERATIONS.length; j++) {
						int[] valuesToLimit = (int[]) (int[]) PropertyConstant.CHART_TYPE_LIMITETION_ENUMERATIONS[j][1];
						for (int k = 0; k < valuesToLimit.length; k++) {
							if (type.equals((String) htIntegers.get(new Integer(valuesToLimit[k]))))
								enumLimitation = PropertyConstant.CHART_TYPE_LIMITETION_ENUMERATIONS;
						}
					}
				}
			}
			if (chartTypeList.size() == 1) {
				getCanGotoMappingNamesAndDisplayNames((DSChartPlatform) result, dsid, enumLimitation, menu);
			} else if (chartTypeList.size() > 1) {
				getCanRedo((DSChartPlatform) result, dsid, enumLimitation, menu);
			}

		} catch (Exception e) {
			if (JDLog.isError(2))
				JDLog.error(2, e);
		}

		return menu;
	}

	/**
	 * @function: create menu for change chart type to another type which is displayed with a chart title.
	 */
	private int getCTDBFieldFromCTHDTitle(DSChartPlatform platform, String dsid, ShortCutMenu menu) {

		JetRptChartPlatform rptChartPlatform = (JetRptChartPlatform) platform.getTemplate();
		ChartDefinition chartDefinition = rptChartPlatform.getChartDefinition();
		List chartTypeList = chartDefinition.getChartDatasetSequence();
		Hashtable htIntegers = ChartPropertyValues.CHART_TYPE_INTEGERS;

		Object[][] enumLimitation = null;
		if (chartTypeList == null) {
			return 0;
		} else {
			if (chartTypeList.size() < 1) {
				return 0;
			}
			else if (chartTypeList.size() == 1) {
				enumLimitation = PropertyConstant.CHART_TYPE_ENUMERATIONS;
			} else if (chartTypeList.size() > 1) {
				enumLimitation = PropertyConstant.CHART_TYPE_COMBO_ENUMERATIONS;
			}

			// if such a chart containing a bullet chart, then so far there are
			// very limited types can convert to
			for (int i = 0; i < chartTypeList.size(); i++) {
				String type = (String) chartTypeList.get(0);
				for (int j = 0; j < PropertyConstant.CHART_TYPE_LIMITETION_ENUMERATIONS.length; j++) {
					int[] valuesToLimit = (int[]) (int[]) PropertyConstant.CHART_TYPE_LIMITETION_ENUMERATIONS[j][1];
					for (int k = 0; k < valuesToLimit.length; k++) {
						if (type.equals((String) htIntegers.get(new Integer(valuesToLimit[k]))))
							enumLimitation = PropertyConstant.CHART_TYPE_LIMITETION_ENUMERATIONS;
					}
				}
			}

			menu = menu.addMenuItem("chartType", menu.getMessageFactory().getMessage("31012342"), "", "", 0);

			if (chartTypeList.size() == 1) {
				return getCanGotoMappingNamesAndDisplayNames((DSChartPlatform) platform, dsid, enumLimitation, menu);
			} else if (chartTypeList.size() > 1) {
				return getCanRedo(platform, dsid, enumLimitation, menu);
			}
		}

		return 0;
	}

	/**
	 * @function Create menu items for the chart type which can switch to in the current charttype group.
	 */
	private int getCanGotoMappingNamesAndDisplayNames(DSChartPlatform result, String dsid, Object[][] enumLimitation,
			ShortCutMenu menu) {
		JetRptChartPlatform rptChartPlatform = (JetRptChartPlatform) ((DSChartPlatform) result).getTemplate();
		ChartDefinition chartDefinition = rptChartPlatform.getChartDefinition();
		ChartDataSetInfo[] chartDataSetInfos = chartDefinition.getChartDataSetInfos();
		Hashtable htIntegers = ChartPropertyValues.CHART_TYPE_INTEGERS;
		ShortCutMenu m;

		ChartDataSetInfo chartDataSetInfo = chartDataSetInfos[0];
		int axisInfo = chartDataSetInfo.getAxisInfo();
		String chartType = (String) htIntegers.get(new Integer(chartDataSetInfo.getChartType()));
		for (int i = 0; i < enumLimitation.length; i++) {
			String groupName = (String) enumLimitation[i][0];
			int[] types = (int[]) (int[]) enumLimitation[i][1];
			String jsp_type;

			// build menu
			m = menu.addMenuItem(groupName, groupName, "", "", 0);
			for (int j = 0; j < types.length; j++) {
				boolean flag = false;
				jsp_type = (String) htIntegers.get(new Integer(types[j]));
				// 任何情况下，都不能切换到自身类型
				if (chartType.equals(jsp_type))
					flag = true;

				// 如果没有被切换为自身类型，则需要验证兼容性
				if (!flag) {
					ChartDefinition cloneDefinition = chartDefinition.getCopyInstance();
					try {
						cloneDefinition.changeType(chartType, jsp_type, (axisInfo == 0) ? false : true);
					} catch (IllegalArgumentException ex) {
						flag = true;
					}
				}

				StringBuffer sb = new StringBuffer();
				sb.append("[[\"op\",\"").append("119").append("\"],");
				sb.append("[\"").append("type").append("\",\"").append(jsp_type).append("\"],");
				sb.append("[\"").append("combo").append("\",\"").append(Boolean.FALSE.toString()).append("\"],");
				sb.append("[\"").append("dsid").append("\",\"").append(toJsLiteral(dsid)).append("\"],");
				sb.append("[\"").append("axis").append("\",\"").append(axisInfo).append("\"],");
				sb.append("[\"").append("actionType").append("\",\"").append("type").append("\"]]");
				String value = sb.toString();

				m.addMenuItem(jsp_type, jsp_type, "changeChartType(" + value + ");", "", 1, flag);
			}
		}

		return 1;
	}

	/**
	 * @function create mapping names and display names menus with some comboChart types that can change to in menu
	 */
	private int getCanRedo(DSChartPlatform result, String dsid, Object[][] enumLimitation, ShortCutMenu menu) {
		JetRptChartPlatform rptChartPlatform = (JetRptChartPlatform) ((DSChartPlatform) result).getTemplate();
		ChartDefinition chartDefinition = rptChartPlatform.getChartDefinition();
		chartDefinition.getChartDatasetSequence();
		ChartDataSetInfo[] chartDataSetInfos = chartDefinition.getChartDataSetInfos();
		Hashtable htIntegers = ChartPropertyValues.CHART_TYPE_INTEGERS;

		int y1type = 1, y2type = 1;
		ShortCutMenu m, _m;
		for (int k = 0; k < chartDataSetInfos.length; k++) {
			ChartDataSetInfo chartDataSetInfo = chartDataSetInfos[k];
			int axisInfo = chartDataSetInfo.getAxisInfo();
			String chartType = (String) htIntegers.get(new Integer(chartDataSetInfo.getChartType()));

			String axisName = "";
			if (axisInfo == 0)
				axisName = "(Axis Y1) type" + y1type++;
			else
				axisName = "(Axis Y2) type" + y2type++;
			_m = menu.addMenuItem("type" + (k + 1), axisName, "", "", 0);

			for (int i = 0; i < enumLimitation.length; i++) {
				String groupName = (String) enumLimitation[i][0];
				int[] type_v = (int[]) (int[]) enumLimitation[i][1];
				String jsp_type;

				// remove repeat types.
				Iterator ite = axisInfo == 0 ? chartDefinition.getY1Datasets().keySet().iterator() : chartDefinition
						.getY2Datasets().keySet().iterator();
				List t_list = new ArrayList();
				while (ite.hasNext())
					t_list.add((String) ite.next());
				t_list.remove(chartType);

				// build menu
				m = _m.addMenuItem(groupName, groupName, "", "", 0);
				for (int j = 0; j < type_v.length; j++) {
					boolean flag = false;
					jsp_type = (String) htIntegers.get(new Integer(type_v[j]));

					// 任何情况下，都不能切换到自身类型
					if (!chartType.equals(jsp_type)) {

						// 不允许转换到Combination里同一坐标轴上已有的类型
						int size = t_list.size();
						for (int l = 0; l < size; l++) {
							if (jsp_type.equalsIgnoreCase((String) t_list.get(l))) {
								flag = true;
								break;
							}
						}
					} else
						flag = true;

					// 如果没有被切换为自身类型，则需要验证兼容性
					if (!flag) {
						ChartDefinition cloneDefinition = chartDefinition.getCopyInstance();
						try {
							cloneDefinition.changeType(chartType, jsp_type, (axisInfo == 0) ? false : true);
						} catch (IllegalArgumentException ex) {
							flag = true;
						}
					}

					StringBuffer sb = new StringBuffer();
					sb.append("[[\"op\",\"").append("119").append("\"],");
					sb.append("[\"").append("type").append("\",\"").append(jsp_type).append("\"],");
					sb.append("[\"").append("combo").append("\",\"").append(Boolean.TRUE.toString()).append("\"");
					sb.append("],[\"").append("typeidx").append("\",\"").append(k).append("\"],");
					sb.append("[\"").append("dsid").append("\",\"").append(toJsLiteral(dsid)).append("\"],");
					sb.append("[\"").append("axis").append("\",\"").append(axisInfo).append("\"],");
					sb.append("[\"").append("actionType").append("\",\"").append("type").append("\"]]");
					String value = sb.toString();

					m.addMenuItem(jsp_type, jsp_type, "changeChartType(" + value + ");", "", 1,
							flag);
				}
			}
		}

		return 1;
	}

	/**
	 * Builds the context menu items for a chart platform or for one of its components.
	 */
	private int getCanUndo(String sessionid, String rptSetId, String rptName, DSChartPlatform result, String dsid,
			String compName, ShortCutMenu menu, JetRptObject jro, Hashtable htParams) {
		boolean withChartDefinition3D = (this.CHART_TYPE_COMBO_ENUMERATIONS & 0x2000) != 0;
		boolean convertAvailable = (this.CHART_TYPE_COMBO_ENUMERATIONS & 0x00080000) != 0;

		if (!(withChartDefinition3D || convertAvailable)) {
			return 0;
		}

		int chartType = 2;
		String value = "";
		String display_path = "";
		Vector cpChildren = result.getChildren();
		ChartDefinition chartDefinition = result.getDataLoader().getChartDefinition();
		String dispName = ((JetRptObject) result.getTemplate()).getRptObjectDisplayName();
		String dsidJs = toJsLiteral(dsid);

		for (int i = 0; i < cpChildren.size(); i++) {
			JRObjectResult rtobj = (JRObjectResult) cpChildren.get(i);
			DSTemplatible tmpObj = rtobj.getTemplate();
			String name = tmpObj.getInstName();
			if (compName == null || !name.equals(compName)) {
				continue;
			}

			// for display name
			if (getBranchIndex(sessionid, rptSetId, "contextment_displayname")) {
				dispName = ((JetRptObject) tmpObj).getRptObjectDisplayName();
				if (dispName == null || dispName.equals("")) {
					dispName = compName;
				}
				if (dispName != null && !dispName.equals("")) {
					menu.addMenuItem("displayName", DHTMLUtil.toHtmlString(dispName) + ":", "", "",
							1, true);
					menu.addMenuItem("", "", "", "", 3);
				}
			}

			if (!isAdhoc(sessionid, rptSetId)) {
				return 0;
			}

			// for edit by contextment
			if (!getBranchIndex(sessionid, rptSetId, "contextment_properties")) {
				return 0;
			}

			if (tmpObj instanceof JetRptChartLabel) {
				display_path = "dialogjsp/chartlabelproperty.jsp";
				chartType = 2;
				String instName = tmpObj.getInstName();
				String title = menu.getMessageFactory().getMessage("31012344");
				menu.addMenuItem(
						"chartLabel",
						title + "...",
						"openDlg(\"" + display_path + "\",false, \"\", 670,400,\"&title=" + title + "&" + "dsid"
								+ "=" + dsidJs + "&" + "type" + "=" + chartType + "&" + "inst_name" + "="
								+ instName + "&" + "\");", "", 1, !display_path.endsWith(".jsp"));
				return 1;
			}
		}

		// for display name
		if (getBranchIndex(sessionid, rptSetId, "contextment_displayname")) {
			if (dispName == null || dispName.equals("")) {
				dispName = result.getTemplate().getInstName();
			}
			if (dispName != null && !dispName.equals("")) {
				menu.addMenuItem("displayName", DHTMLUtil.toHtmlString(dispName) + ":", "", "",
						1, true);
				menu.addMenuItem("", "", "", "", 3);
			}
		}

		if (!isAdhoc(sessionid, rptSetId)) {
			return 0;
		}

		// for convert
		if (!getBranchIndex(sessionid, rptSetId, "contextment_charttype")) {
			convertAvailable = false;
		}

		int retVal = 0;
		if (convertAvailable && getBranchIndex(sessionid, rptSetId, "contextment_charttype")) {
			retVal += getCTDBFieldFromCTHDTitle(result, dsid, menu);
		}

		// for styles
		if (isFeatureEnabled(sessionid, rptSetId, "feature_Style")
				&& getBranchIndex(sessionid, rptSetId, "contextment_style")) {
			retVal += field(sessionid, rptSetId, rptName, jro, menu, htParams);
		}

		// for edit by contextment
		if (!getBranchIndex(sessionid, rptSetId, "contextment_properties")) {
			return retVal;
		}

		// for format
		String subReportKey = DToolkit.getSubReportKey(C.getDHTMLRptSheet(sessionid, rptSetId, rptName),
				result);
		String objName = result.getTemplate().getInstName();
		try {
			boolean isBaseOnBusinessLogic = C.ds.isBaseOnBusinessLogic(rptSetId, rptName,
					subReportKey, objName);
			boolean convertable = C.ds.canConvertToRC(rptSetId, rptName, objName, subReportKey);
			String rcName = C.ds.getRCNameForComp(rptSetId, rptName, objName, subReportKey);
			String currentStyle = "";

			JRObjectResult jsprcobj = C.getDHTMLRptSheet(sessionid, rptSetId, rptName).getRstObj(dsid);
			if (jsprcobj != null) {
				Propertiable styleFile = jsprcobj.getPropertyByName("StyleFile");
				if (styleFile != null) {
					currentStyle = (String) styleFile.getObject();
				} else {
					Propertiable styleName = jsprcobj.getPropertyByName("StyleName");
					if (styleName == null) {
						currentStyle = "";
					} else {
						currentStyle = (String) styleName.getObject();
					}
				}
			}

			String onCommand;
			String engineKeyword = subReportKey;
			if (isBaseOnBusinessLogic) {
				display_path = "dialogjsp/chartformat.jsp";
				onCommand = "openDlg(\"" + display_path + "\",false, \"\", 570,520,\"" + "&rcName=" + rcName + "&"
						+ "dsid" + "=" + dsidJs + "&" + "com_inst_name" + "=" + objName + "&"
						+ "actionType" + "=" + "format" + "&" + "engineKeyword"
						+ "=" + (engineKeyword == null ? "" : engineKeyword) + (currentStyle == null || ("").equals(currentStyle) ? "" : "&" + "comp_style_current_style" + "=" + currentStyle) + "&\");";
			} else if (convertable) {
				display_path = "dialogjsp/chartformat.jsp";

				StringBuffer sb = new StringBuffer();
				sb.append("openConvertQueryDlg([");
				sb.append("[\"convertURL\",\"").append(display_path).append("\"],");
				sb.append("[\"width\",\"570\"],");
				sb.append("[\"height\",\"520\"],");
				sb.append("[\"rcName\",\"").append(rcName).append("\"],");
				sb.append("[\"").append("comp_style_current_style").append("\",\"")
						.append(currentStyle).append("\"],");
				sb.append("[\"dsid\",\"").append(dsidJs).append("\"],");
				sb.append("[\"actionop\",\"").append(119).append("\"],");
				sb.append("[\"").append("com_inst_name").append("\",\"").append(objName)
						.append("\"],");
				sb.append("[\"").append("actionType").append("\",\"").append("format")
						.append("\"]");
				sb.append(",[\"").append("engineKeyword").append("\",\"")
						.append((engineKeyword == null ? "" : engineKeyword)).append("\"]");
				sb.append("]);");

				onCommand = sb.toString();
			} else {
				display_path = "";
				onCommand = "";
			}
			if (!onCommand.equals("")) {
				String title = menu.getMessageFactory().getMessage("31012345");
				menu.addMenuItem("chartDefinition", title + "...", onCommand, "", 1,
						!display_path.endsWith(".jsp"));
			}
		} catch (JRScheduleException ex) {
			if (JDLog.isError(2)) {
				JDLog.error(2, ex);
			}
		}

		display_path = "dialogjsp/chartplatformproperty.jsp";
		chartType = 2;
		value = menu.getMessageFactory().getMessage("31012346");
		String inTable = RptToolkit.getCrosstabLevelComponentBySubObject(jro, new String[] { "NewTable" }) == null
				? "in_table=false" : "in_table=true";
		menu.addMenuItem("chartplatform", value + "...",
				"openDlg(\"" + display_path + "\",false, \"\", 670,400,\"" + "dsid" + "=" + dsidJs + "&" + "type" + "="
						+ chartType + "&" + "inst_name" + "=" + result.getTemplate().getInstName() + "&"
						+ inTable + "\");", "", 1, !display_path.endsWith(".jsp"));
		for (int i = 0; i < cpChildren.size(); i++) {
			JRObjectResult rtobj = (JRObjectResult) cpChildren.get(i);
			DSTemplatible tmpObj = rtobj.getTemplate();
			String instName = tmpObj.getInstName();
			if (tmpObj instanceof JetRptChartPaper) {
				display_path = "dialogjsp/chartpaperproperty.jsp";
				chartType = 2;
				value = menu.getMessageFactory().getMessage("31012347");
				menu.addMenuItem(
						"chartPaper",
						value + "...",
						"openDlg(\"" + display_path + "\",false, \"\", 700,440,\"" + "dsid" + "=" + dsidJs + "&"
								+ "type" + "=" + chartType + "&" + "inst_name" + "=" + tmpObj.getInstName()
								+ "&" + "hasAxisX" + "=" + hasAxisX(chartDefinition) + "&" + "hasAxisZ" + "="
								+ hasAxisZ(chartDefinition) + "&" + "hasAxisY1" + "=" + hasAxisY1(chartDefinition) + "&"
								+ "hasAxisY2" + "=" + hasAxisY2(chartDefinition) + "&" + "hasThresholdLine" + "="
								+ hasThresholdLine(chartDefinition) + "&" + "hasBullet" + "="
								+ hasBullet(chartDefinition) + "\");", "", 1,
						!display_path.endsWith(".jsp"));
			} else if (tmpObj instanceof JetRptChartLegend) {
				display_path = "dialogjsp/chartlegendproperty.jsp";
				chartType = 2;
				value = menu.getMessageFactory().getMessage("31012343");
				menu.addMenuItem("chartLegend", value + "...",
						"openDlg(\"" + display_path + "\",false, \"\", 670,400,\"" + "dsid" + "=" + dsidJs + "&"
								+ "type" + "=" + chartType + "&" + "inst_name" + "=" + instName
								+ "\");", "", 1, !display_path.endsWith(".jsp"));
			}
		}
		return 1;
	}

	private boolean hasBullet(ChartDefinition chartDefinition) {
		boolean returnValue = false;
		ChartDataSetInfo[] infos = chartDefinition.getChartDataSetInfos();
		if (infos != null && infos.length == 1) {
			int primType = ChartTypeInfo.getPrimType(infos[0].getChartType());
			if (primType == 11) {
				returnValue = true;
			}
		}
		return returnValue;
	}

	private boolean hasAxisX(ChartDefinition chartDefinition) {
		boolean returnValue = false;
		ChartDataSetInfo[] infos = chartDefinition.getChartDataSetInfos();
		if (infos != null && infos.length > 0) {
			int primType = ChartTypeInfo.getPrimType(infos[0].getChartType());
			if (chartDefinition.is3DEffect() || primType != 4) {
				returnValue = true;
			}
		}
		return returnValue;
	}

	private boolean hasAxisZ(ChartDefinition chartDefinition) {
		boolean returnValue = false;
		ChartDataSetInfo[] infos = chartDefinition.getChartDataSetInfos();
		if (infos != null && infos.length > 0) {
			int chartType = infos[0].getChartType();
			int primType = ChartTypeInfo.getPrimType(chartType);
			int subType = ChartTypeInfo.getSubType(chartType);
			if (chartDefinition.is3DEffect() && subType == 768 || primType == 6
					&& subType == 512) {
				returnValue = true;
			}
		}
		return returnValue;
	}

	private boolean hasAxisY1(ChartDefinition chartDefinition) {
		boolean returnValue = false;
		ChartDataSetInfo[] infos = chartDefinition.getChartDataSetInfos();
		if (infos != null && infos.length > 0) {
			int primType = ChartTypeInfo.getPrimType(infos[0].getChartType());
			if (chartDefinition.is3DEffect() || (primType != 4)
					&& (chartDefinition.getY1Datasets() != null && chartDefinition.getY1Datasets().size() > 0)) {
				returnValue = true;
			}
		}
		return returnValue;
	}

	private boolean hasAxisY2(ChartDefinition chartDefinition) {
		boolean returnValue = false;
		if (!chartDefinition.is3DEffect() && (chartDefinition.getY2Datasets() != null)
				&& (chartDefinition.getY2Datasets().size() > 0)) {
			returnValue = true;
		}
		return returnValue;
	}

	private boolean hasThresholdLine(ChartDefinition chartDefinition) {
		boolean returnValue = false;
		ChartDataSetInfo[] infos = chartDefinition.getChartDataSetInfos();
		if (infos != null && infos.length > 0) {
			int primType = ChartTypeInfo.getPrimType(infos[0].getChartType());
			if (primType != 4 && primType != 6
					&& primType != 5 && primType != 8
					&& primType != 9 && primType != 10) {
				returnValue = true;
			}
		}
		return returnValue;
	}

	/**
	 * Encodes a value for use inside a quoted JavaScript string literal.
	 */
	private static String toJsLiteral(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&'
					|| c == '\u2028' || c == '\u2029') {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

}
