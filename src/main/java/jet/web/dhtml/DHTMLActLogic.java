package jet.web.dhtml;
import com.jinfonet.util.JDLog;
import java.util.Hashtable;
import jet.JDException;
import jet.datastream.Communicator;
import jet.rptservice.api.design.DesignService;
import jet.web.dhtml.exception.ActionJump;
import jet.web.dhtml.scene.Event;
import jet.webreport.util.FileUtil;
import chart.ChartDefinition;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import jet.ReportEnv;
import jet.report.JetRptObject;
import jet.report.chart.JetRptChartPlatform;
import jet.reportLogic.objectInfo.GroupInfo;
import jet.reportset.JetRptReport;
import jet.rptservice.api.exception.JRScheduleException;
import jet.web.dhtml.exception.ConfirmDialog;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import jet.connect.DbValue;
import jet.rptservice.api.exception.JRInteractionException;
import jet.rptservice.api.exception.JRInvalidActionException;
import jet.rptservice.design.ReportRst;
import jet.rptservice.exception.JRSInvalidParameterException;
import jet.server.api.UserPreferenceManager;
import jet.util.EngineErrorListener;
import jet.web.dhtml.pro.DebugTrace;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import jet.datastream.DSBody;
import jet.datastream.DSSection;
import jet.datastream.DSSubBody;
import jet.datastream.JRObjectResult;
import jet.reportset.DataSet;
import jet.rptservice.util.ReportTools;
import jet.server.api.exception.NoPrivilegeException;
import jet.server.schedule.jrtasks.JRTUtil;
import jet.webreport.service.ResourceKit;
import jet.dataengine.api.expression.ConditionException;
import jet.dataengine.api.expression.IExpression;
import jet.datastream.DSDBField;
import jet.report.JetRptCTHdDBField;
import jet.report.JetRptDBField;
import jet.report.JetRptDetailPanel;
import jet.report.JetRptGroupPanel;
import jet.report.JetRptSectionObject;
import jet.report.JetRptSort;
import jet.report.JetRptSortContainer;
import jet.report.JetRptSystemField;
import jet.report.JetRptTextField;
import jet.report.table.JetRptNewTable;
import jet.report.table.JetRptTableDetail;
import jet.server.api.http.HttpRptServer;
import jet.server.intf.jrs.ExResourceManager;
import java.awt.Image;
import java.io.ByteArrayOutputStream;
import jet.cs.util.APIUtil;
import jet.datastream.DSGMap;
import jet.datastream.DSMarker;
import jet.report.gmap.JetRptGMap;
import jet.reportLogic.objectInfo.IExpressionInfo;
import jet.util.EngineRuntimeInfo;
import jet.util.Propertiable;
import jet.util.RuntimeInfo;
import jet.web.dhtml.scene.UIScene;
import jet.web.dhtml.scene.bcfilter.BCFilterScene;
import jet.web.dhtml.scene.bsfilter.BSFilterScene;
import jet.webreport.util.StringUtil;
import guitools.toolkit.Unit;
import jet.web.dhtml.exception.AlertMessage;
import jet.web.dhtml.scene.table.group.TableGroupEditor;
import jet.reportLogic.objectLogic.ObjectLogicFactory;
import jet.rptservice.design.DisplayName;
import jet.rptservice.design.FlyMeasureInfo;
import jet.universe.businesslogic.BLNode;
import jet.webreport.service.FlyResourceScopeImpl;
import com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.properties.value.NBSP;
import jet.controls.JetProperty;
import jet.controls.JetUnitNumber;
import jet.report.JetRptGroupFooterPanel;
import jet.report.JetRptGroupHeaderPanel;
import jet.report.JetRptMultiValueContainer;
import jet.report.JetRptSubReport;
import jet.report.Renderable;
import jet.report.chart.JetRptChartComponent;
import jet.report.mode.common.RptRenderer;
import jet.server.ServerEnv;
import jet.server.intf.resource.AdhocResourceManager;
import jet.server.jrc.security.UserDataToolkit;
import jet.util.ReportFormat;
import com.jinfonet.security.api.exception.NoPermissionException;
import java.net.URLEncoder;
import jet.datastream.DSSubReport;
import jet.datastream.DSTableObject;
import jet.datastream.DSTemplatible;
import jet.formula.ParamDesc;
import java.awt.Color;
import jet.naming.EnumerationConstant;
import jet.report.mode.renderer.JetRptBarCodeRender;
import jet.report.mode.renderer.JetRptButtonRender;
import jet.report.mode.renderer.JetRptChkBoxRender;
import jet.report.mode.renderer.JetRptDDListRender;
import jet.report.mode.renderer.JetRptHiddenRenderer;
import jet.report.mode.renderer.JetRptImageBtnRender;
import jet.report.mode.renderer.JetRptImageRender;
import jet.report.mode.renderer.JetRptListRender;
import jet.report.mode.renderer.JetRptRadioBtnRender;
import jet.report.mode.renderer.JetRptRankRender;
import jet.report.mode.renderer.JetRptResetBtnRender;
import jet.report.mode.renderer.JetRptSubmitBtnRender;
import jet.report.mode.renderer.JetRptTextAreaRender;
import jet.report.mode.renderer.JetRptTextFieldRender;
import jet.report.mode.renderer.JetRptTextRender;
import jet.reportLogic.objectInfo.ConditionalFormatInfo;
import jet.rptengine.JCommunicator;
import jet.util.ColorToolKit;
import jet.web.dhtml.scene.filter.Editor;
import com.jinfonet.web.beans.ParamControlDef;
import com.jinfonet.web.modules.resource.service.util.ReportSetProviderImpl;
import com.jinfonet.web.util.json.JSONArray;
import com.jinfonet.web.util.json.JSONException;
import com.jinfonet.web.util.json.JSONObject;
import jet.dataservice.api.JDataService;
import jet.datastream.DSPage;
import jet.datastream.JRVisiableResult;
import jet.report.JetRptDataContainer;
import jet.reportset.JetRptReportSet;
import jet.rptservice.api.IDrillFilter;
import jet.rptservice.api.ParameterFormEnv;
import jet.rptservice.api.ParameterFormEnvFactory;
import jet.rptservice.design.FlyFormulaInfo;
import jet.universe.JetUUniverse;
import jet.util.Containable;
import jet.webreport.service.CatalogKeyImpl;
import com.jinfonet.web.beans.Atom;
import com.jinfonet.web.beans.Expression;
import com.jinfonet.web.beans.FilterControlDef;
import com.jinfonet.web.beans.JNodeImpl;
import com.jinfonet.web.beans.ResourceTypes;
import com.jinfonet.web.modules.component.service.util.TemplateKit;
import jet.datastream.DSFilterControl;
import jet.datastream.DSParameterForm;
import jet.exception.InvalidParameterException;
import jet.report.JetRptCTCrossTab;
import jet.report.JetRptFilterControl;
import jet.report.JetRptParamForm;
import jet.report.JetRptRefParameterField;
import jet.reportLogic.objectInfo.FilterControlInfo;
import jet.webreport.beans.Name;
import jet.webreport.service.ComponentKit;


/**
 * This class is used for dispatch operations.
 */
public class DHTMLActLogic{

	/**
	 * Holds the design service given to the constructor. It is used for CSS and communicator
	 * lookups and is passed to several handlers.
	 */
	private DesignService ASCENDING = null;

	/**
	 * Construction for DHTMLActLogic
	 * 
	 * @param designService
	 *            the design service
	 */
	public DHTMLActLogic(DesignService designService) {
		// Not null-checked here; with null, op 60 and the page reload after most ops would throw.
		ASCENDING = designService;
	}

	/**
	 * Dispatch any business to action corresponding to operation code.
	 * 
	 * @param hParams
	 *            all parameters of the request.
	 * @return key-map wrapped up the result.
	 * @throws JDException
	 *             JDException
	 */
	@SuppressWarnings("unchecked")
	public Hashtable dispatch(Hashtable hParams) throws JDException {
		JDLog.indent("dispatch");
		// Callers must supply "session", "rptset" and "rptsheet"; the sheet is used on the next
		// lines, outside the try, so a missing one surfaces as a NullPointerException rather than
		// a JDException.
		int op = DHTMLAssembler.getOP(hParams);
		DHTMLSession session = (DHTMLSession)hParams.get("session");
		DHTMLRptSet rs = (DHTMLRptSet)hParams.get("rptset");
		DHTMLRptSheet sheet = (DHTMLRptSheet)hParams.get("rptsheet");
		// Boolean.valueOf(String) is true only for "true" in any case; a missing or other value
		// means not a cache action.
		boolean bFromCacheAction = Boolean
				.valueOf((String)hParams
						.get(DHTMLConstant.URI_IS_CACHE_ACTION));
		sheet.setOnCacheAction(bFromCacheAction);

		// Starts empty so cases that only add keys (menus, toggles) return just those keys. Cases
		// that assign a handler's result replace it entirely.
		Hashtable hResult = new Hashtable();

		try {
			JDLog.indent("op");
			switch (op) {
			case 10: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930007);
				String toolBarId = (String)hParams.get("CurrentToolBarId");
				String checked = (String)hParams.get("checked");
				hResult = new Hashtable();
				// The menu toolbar only toggles menu visibility: "true" in checked hides the menu,
				// and nothing is refreshed. Any other toolbar goes through TRUE and refreshes the
				// main menu and common toolbar.
				if ("menu".equals(toolBarId)) {
					rs.setVisibleMenu(!"true".equals(checked));
				} else {
					TRUE(hParams, session, rs, sheet);
					// refreshDIVs lists each DIV name wrapped in pipes, e.g.
					// "|mainmenu||commontoolbar|" names two.
					hResult.put("refreshDIVs", "|mainmenu||commontoolbar|");
					hResult.put("targeturi", "actionjsp/refresh.jsp");
				}
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930008);
				break;
			}
			case 11: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930009);
				hResult.put("targeturi", "actionjsp/shortcutmenu.jsp");
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930010);
				break;
			}
			case 12: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930011);
				hResult = doSort(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930012);
				break;
			}
			case 13: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930025);
				hResult = addFlyMeasure(hParams, false);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930026);
				break;
			}
			case 14: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930019);
				hResult = ISALL(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930020);
				break;
			}
			case 15: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930017);
				hResult = activateDrillPath(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930018);
				break;
			}
			case 16: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930073);
				// Ops 16, 17, 18 and 115 share one handler and differ only in the leftPanelKind
				// written into the caller's parameter table.
				hParams.put("leftPanelKind", "toc");
				hResult = addDHTMLRptSet(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930074);
				break;
			}
			case 17: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930075);
				hParams.put("leftPanelKind", "dso");
				hResult = addDHTMLRptSet(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930076);
				break;
			}
			case 18: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930077);
				hParams.put("leftPanelKind", "drillpath");
				hResult = addDHTMLRptSet(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930078);
				break;
			}
			case 20: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930035);
				hResult = convertUnitToPixel(hParams, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930036);
				break;
			}
			case 21: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930037);
				hResult = copyFile(hParams, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930038);
				break;
			}
			case 22: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930039);
				hResult = copyTo(hParams, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930040);
				break;
			}
			case 23: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930041);
				hResult = createDefaultRuntimeInfo(hParams, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930042);
				break;
			}
			case 24: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930043);
				hResult = createParameterFormEnv(hParams, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930044);
				break;
			}
			case 25: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930013);
				hResult = doFilter(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930014);
				break;
			}
			case 28: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930047);
				hResult = GetImageExp(hParams, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930048);
				break;
			}
			case 29: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930015);
				hResult = print(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930016);
				break;
			}
			case 32: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930059);
				hResult = append(hParams, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930060);
				break;
			}
			case 33: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930049);
				hResult = booleanValue(hParams, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930050);
				break;
			}
			case 34: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930065);
				hResult = searchNext(hParams, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930066);
				break;
			}
			case 35: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930053);
				hResult = canChangeByOthers(hParams);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930054);
				break;
			}
			case 36: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930057);
				hResult = buildDoSortParams(hParams);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930058);
				break;
			}
			case 37: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930067);
				hResult = currentTimeMillis(hParams, session, rs, sheet, false);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930068);
				break;
			}
			case 38: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930069);
				hResult = canRedo(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930070);
				break;
			}
			case 39: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930027);
				hResult = addFlyMeasure(hParams, true);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930028);
				break;
			}
			case 40: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930079);
				hResult = catName(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930080);
				break;
			}
			case 41: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930029);
				hResult = addResource(hParams);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930030);
				break;
			}
			case 42: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930091);
				hResult = deIndent(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930092);
				break;
			}
			case 43: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930095);
				hResult = canFilterTypes(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930096);
				break;
			}
			case 44: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930023);
				hResult = addDHTMLRptSheet(hParams);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930024);
				break;
			}
			case 45: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930351);
				hResult = addDrillPath(hParams);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930352);
				break;
			}
			case 46: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930055);
				hResult = canConvertToRC(hParams);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930056);
				break;
			}
			case 47: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930097);
				hResult = detail(hParams, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930098);
				break;
			}
			case 48: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930099);
				hResult = destroy(hParams, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930100);
				break;
			}
			case 49: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930101);
				hResult = convertFilterControlInfo(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930102);
				break;
			}
			case 50: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930103);
				// The result must be a Hashtable; anything else fails this cast and is rethrown as
				// a JDException by the outer handler.
				hResult = (Hashtable)zoom(hParams, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930104);
				break;
			}
			case 51: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930107);
				hResult = saveResult(hParams, session, rs, sheet, ASCENDING);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930108);
				break;
			}
			case 52: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930111);
				hResult = doAction(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930112);
				break;
			}
			case 53: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930113);
				doConfirm(hParams, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930114);
				break;
			}
			case 58: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930115);
				hResult = deployReport(hParams);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930116);
				break;
			}
			case 60: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930117);
				hResult = doubleValue(hParams, session, rs, sheet);
				// The stylesheet is looked up only after doubleValue has run. A null or blank name
				// clears the sheet's style to "" so an earlier stylesheet does not linger.
				String cssFileName = ASCENDING.getCSSFileName(rs.getRptSetId(), sheet.getRptId());
				if (cssFileName != null && !cssFileName.trim().equals("")) {
					sheet.setStyle(cssFileName);
				} else {
					sheet.setStyle("");
				}
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930118);
				break;
			}
			case 61: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930109);
				hResult = REFRESH_ARRAY(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930110);
				break;
			}
			case 62: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930119);
				hResult = endsWith(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930120);
				break;
			}
			case 63: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930123);
				hResult = GetDynamicResourceQueryMap(hParams, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930124);
				break;
			}
			case 64: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930125);
				hResult = convertFilterControlDef(session, hParams);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930126);
				break;
			}
			case 65: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930127);
				hResult = convertPixelToInch(hParams);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930128);
				break;
			}
			case 66: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930129);
				doFilter(hParams, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930130);
				break;
			}
			case 67: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930121);
				hResult = enableLinkCatalogMode(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930122);
				break;
			}
			case 70: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930081);
				hResult = checkFlyFormulaSyntax(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930082);
				break;
			}
			case 71: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930145);
				hResult = convertInchToUnit(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930146);
				break;
			}
			case 72: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930089);
				hResult = continueRunForFilterControl(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930090);
				break;
			}
			case 73: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930147);
				hResult = convertParamDesc(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930148);
				break;
			}
			case 74: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930131);
				hResult = catalog(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930132);
				break;
			}
			case 75: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930133);
				hResult = changeType(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930134);
				break;
			}
			case 76: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930135);
				hResult = ISCONTENT(hParams, session, rs, sheet, ASCENDING);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930136);
				break;
			}
			case 80: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930149);
				hResult = canUndo(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930150);
				break;
			}
			case 81: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930151);
				hResult = cancelCloseReportTask(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930152);
				break;
			}
			case 82: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930153);
				hResult = save(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930154);
				// Reached only when save returns normally, so a failed save leaves the report
				// still marked new.
				rs.setNewReport(false);
				break;
			}
			case 83: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930137);
				hResult = ISMATCH_CASE(hParams, session, rs, sheet, ASCENDING);
				// The pipeline page is reset only when ISMATCH_CASE produced a result.
				if (hResult != null)
					resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930138);
				break;
			}
			case 84: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930139);
				// Undo moves the popped entry onto the redo stack and restores the page position
				// it recorded before the view is rebuilt. A null entry would throw
				// NullPointerException on the next line.
				DHTMLUndoResult result = rs.undoRedoStack.popFromUndoStack();
				int curPageNum = result.CurrPageNum;
				int totalPageNum = result.TotalPageNum;
				sheet.setCurPageNum(curPageNum);
				sheet.setTotalPageNum(totalPageNum);
				rs.setRedoStack(result);
				hResult = ISRANGEALL(hParams, session, rs, sheet, ASCENDING);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930140);
				break;
			}
			case 85: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930141);
				// Redo mirrors undo: the entry goes back onto the undo stack and its page numbers
				// are restored before ISUP runs.
				DHTMLUndoResult result = rs.undoRedoStack.popFromRedoStack();
				rs.setUndoStack(result);
				int curPageNum = result.CurrPageNum;
				int totalPageNum = result.TotalPageNum;
				sheet.setCurPageNum(curPageNum);
				sheet.setTotalPageNum(totalPageNum);
				hResult = ISUP(hParams, session, rs, sheet, ASCENDING);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930142);
				break;
			}
			case 91: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930155);
				hResult = GetImageBody(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930156);
				break;
			}
			case 92: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930157);
				hResult = encode(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930158);
				break;
			}
			case 93: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930083);
				hResult = checkInsertDbfield(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930084);
				break;
			}
			case 94: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930087);
				hResult = containsKey(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930088);
				break;
			}
			case 95: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930159);
				hResult = EQUALS(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930160);
				break;
			}
			case 96: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930161);
				hResult = END(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930162);
				break;
			}
			case 97: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930163);
				hResult = encoding(hParams, rs);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930164);
				break;
			}
			case 101: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930165);
				hResult = error(78, hParams, rs);
				resetPipeLinePage(sheet);
				// The page is forced back to 1 after the pipeline reset, so the reload below
				// starts from the first page.
				sheet.setCurPageNum(1);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930166);
				break;
			}
			case 102: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930167);
				hResult = escapeJSONString(hParams, rs);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930168);
				break;
			}
			case 103: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930169);
				hResult = exception(hParams, rs);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930170);
				break;
			}
			case 104: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930171);
				hResult = expandItem(hParams, rs);
				resetPipeLinePage(sheet);
				// Same as op 101: reset the pipeline, then show page 1.
				sheet.setCurPageNum(1);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930172);
				break;
			}
			case 105: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930175);
				hResult = error(85, hParams, rs);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930176);
				break;
			}
			case 109: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930021);
				hResult = saveSortFilterCriteria(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930022);
				break;
			}
			case 110: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930173);
				hResult = exportReport(hParams, rs);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930174);
				break;
			}
			case 111: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930177);
				hResult = exportTo(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930178);
				break;
			}
			case 112: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930093);
				hResult = decode(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930094);
				break;
			}
			case 113: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930179);
				hResult = find(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930180);
				break;
			}
			case 114: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930181);
				hResult = fieldType(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930182);
				break;
			}
			case 115: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930071);
				hParams.put("leftPanelKind", "toolbox");
				hResult = addDHTMLRptSet(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930072);
				break;
			}
			case 116: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930183);
				hResult = free(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930184);
				break;
			}
			case 118: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930185);
				hResult = getActiveRealm(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930186);
				break;
			}
			case 119: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930187);
				hResult = DispatchMessage(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930188);
				break;
			}
			case 120: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930085);
				hResult = clone(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930086);
				break;
			}
			case 121: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930189);
				hResult.put("targeturi", "actionjsp/charttypemenu.jsp");
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930190);
				break;
			}
			case 122: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930063);
				hResult = blColumnName(hParams, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930064);
				break;
			}
			case 123: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930191);
				hResult = add(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930192);
				break;
			}
			case 124: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930193);
				hResult = ConvertValueSpace(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930194);
				break;
			}
			case 125: {
				// A missing or non-"true" isPreview turns preview mode off.
				rs.setComponentVisible("preview_mode", Boolean.valueOf((String)hParams.get("isPreview")));
				hResult.put("refreshDIVs", "|report||commontoolbar||mainmenu|");
				hResult.put("targeturi", "actionjsp/refresh.jsp");
				break;
			}
			case 127: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930051);
				// Resizing a panel reuses doAction with parameters rebuilt by DHTMLAssembler.
				hResult = doAction(DHTMLAssembler.getResizePanelParams(hParams),
						session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930052);
				break;
			}
			case 128: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930195);
				hResult = oneStepSearch(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930196);
				break;
			}
			case 129: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930199);
				hResult.put("targeturi", "actionjsp/componentcontrolmenu.jsp");
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930200);
				break;
			}
			case 130: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930033);
				hResult = addFlyFormula(hParams, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930034);
				break;
			}
			case 131: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930103);
				hResult = setRecordNumber(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930104);
				break;
			}
			case 133: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930061);
				hResult = base64Decode(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930062);
				break;
			}
			case 135: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930031);
				hResult = addRptSetId(hParams);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930032);
				break;
			}
			case 136: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930201);
				hResult = CROSSTAB_EXPANDED(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930202);
				break;
			}
			case 137: {
				// Any failure while building or delivering the scene event is logged and rethrown
				// as a JDException.
				try {
					Event event = new Event(hParams);
					hResult = session.getSceneContainer().DispatchMessage(event);
				} catch (Exception e) {
					if (JDLog.isError(2)) {
						JDLog.error(2, e);
					}
					throw new JDException(e);
				}
				break;
			}
			case 138: {
				hResult = action(hParams);
				break;
			}
			case 139: {
				// Toggles the grid display; only the main menu is refreshed to reflect the new
				// state.
				rs.setShowGrids(!rs.isShowGrids());
				hResult.put("refreshDIVs", "|mainmenu|");
				hResult.put("targeturi", "actionjsp/refresh.jsp");
				break;
			}
			case 140: {
				// Toggles snapping in the same way.
				rs.setSnapGrids(!rs.isSnapGrids());
				hResult.put("refreshDIVs", "|mainmenu|");
				hResult.put("targeturi", "actionjsp/refresh.jsp");
				break;
			}
			case 141: {
				// Ops 141 and 142 act only on the report set and return an empty result.
				rs.cancelCloseReportTask();
				break;
			}
			case 142: {
				rs.startCloseReportTask(session.getSessionId(), session.getUserName());
				break;
			}
			case 145: {
				rs.setSimpleView(!rs.isSimpleView());
				// Switching between simple and full view drops any stored wizard information.
				rs.setPreviousWizardInfomation(null);
				hResult.put("refreshDIVs", "|commontoolbar|");
				hResult.put("targeturi", "actionjsp/refresh.jsp");
				break;
			}
			case 146: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930203);
				hResult = get(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930204);
				break;
			}
			case 147: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930205);
				hResult = getActionOpName(hParams, session, rs, sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930206);
				break;
			}
			case 150: {
				hResult = getAtom(hParams, session, rs, sheet);
				break;
			}
			case 152: {
				hResult = getBrowserType(hParams);
				// These lookups also mark the report set unsaved.
				rs.setSaved(false);
				break;
			}
			case 153: {
				hResult = getCatalog(hParams);
				rs.setSaved(false);
				break;
			}
			case 156: {
				hResult = getCacheActionParameter(hParams);
				rs.setSaved(false);
				break;
			}
			case 157: {
				hResult = getCatalogImagePath(hParams);
				rs.setSaved(false);
				break;
			}
			case 158: {
				hResult = getCatalogKey(hParams);
				rs.setSaved(false);
				break;
			}
			case 159: {
				hResult = getCatalogName(rs);
				break;
			}
			case 160: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930189);
				hResult.put("targeturi", "actionjsp/chart_type_menu_sub.jsp");
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930190);
				break;
			}
			case 161: {
				hResult = getBrowserLocale(hParams);
				break;
			}
			case 162: {
				hResult = getCSSFileName(hParams);
				break;
			}
			case 163: {
				hResult = CONTENT(hParams, session, rs, sheet);
				break;
			}
			case 164: {
				hResult = COLUMN_NAME(hParams, session, rs, sheet);
				break;
			}
			case 165: {
				hResult = checkFlyResourceName(hParams, session, rs, sheet);
				resetPipeLinePage(sheet);
				break;
			}
			case 166: {
				hResult = BuildDynamicSrc(hParams, session, rs, sheet);
				break;
			}
			case 167: {
				hResult = clearUndoRedoStack(hParams, session, rs, sheet);
				break;
			}
			case 168: {
				hResult = clear(hParams, session, rs, sheet);
				break;
			}
			case 169: {
				hResult = BUSINESS(hParams, session, rs, sheet);
				break;
			}
			case 170: {
				hResult = BORDERSTYLE_STR_NAMES(hParams, session, rs, sheet);
				break;
			}
			case 172: {
				CROSSTAB_EXPAND_PROPERTY(hParams, sheet);
				break;
			}
			case 173: {
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930353);
				hResult = getChangeTableColParams(hParams);
				resetPipeLinePage(sheet);
				if (JDLog.isTrace(5))
					JDLog.trace(5, 34930354);
				break;
			}
			case 174: {
				hResult = getDrillFilter(hParams);
				break;
			}
			case 175: {
				hResult = getChartDatasetSequence(rs, sheet);
				break;
			}
			case 176: {
				hResult = getChartDefinition(session.getUserName(),
						(String)hParams.get("selctRptSet"), rs);
				break;
			}
			case 177: {
				String userName = session.getUserName();
				String reportSetName = rs.getReportSetName();
				// The folder passed is derived from the report set name by FileUtil.
				hResult = getChildren(userName, FileUtil.getFilePath(reportSetName), reportSetName);
				break;
			}
			case 178: {
				hResult = getColDescForType(rs, sheet, (String)hParams.get("datasource"),
						(String)hParams.get("query"));
				break;
			}
			case 179: {
				hResult = getColumn(hParams);
				break;
			}
			case 180: {
				hResult = getColumnName(hParams);
				break;
			}
			case 181: {
				hResult = getCommunicator(hParams);
				break;
			}
			case 182: {
				hResult = getComponentByName(hParams);
				break;
			}
			case 183: {
				hResult = getControlObjectLogic(hParams);
				break;
			}
			case 184: {
				hResult = getConvertTableColumnParams(hParams);
				break;
			}
			case 185: {
				hResult = ASCENDING(hParams, session, rs, sheet);
				break;
			}
			case 186: {
				hResult = getCurPageNum(rs, sheet);
				break;
			}
			case 187: {
				hResult = getColName(rs, sheet, hParams);
				break;
			}
			case 188: {
				hResult = getGoogleMapData(hParams, session, rs, sheet);
				break;
			}
			case 190: {
				// This is the four-argument overload, not a recursive call to this method.
				hResult = dispatch(hParams, session, rs, sheet);
				break;
			}
			// An unknown op returns an empty result, but still passes through the saved flags and
			// the page reload below.
			default : {
				break;
			}
			}
			// Handlers must return a non-null table, since it is read here unconditionally. An
			// alert result returns at once: it skips the saved flags, the page reload and the flag
			// reset, and it is returned even for cache actions.
			if (hResult.get("alertMsgId") != null) {
				hResult.put("targeturi", "actionjsp/alert.jsp");
				return hResult;
			}
			// old_op keeps the op as a decimal string, e.g. "137", whenever the result names a
			// scene.
			if (hResult.get("sceneId") != null) {
				hResult.put("old_op", String.valueOf(op));
			}
			// Ops 82 and 61 mark the set saved, while undo and redo mark it unsaved. Ops 152 to
			// 158 clear the flag inside their own cases.
			if (op == 82 || op == 61)
				rs.setSaved(true);
			if (op == 84 || op == 85) {
				rs.setSaved(false);
			}
			// reload the current page for all operations except the excluded ones
			if (op != 149 && op != 51 && op != 29 && op != 19) {
				// Ops 149, 51, 29 and 19 skip this reload. For the rest, the sheet re-reads its
				// current page, which undo, redo and ops 101 and 104 may have just set. Nothing is
				// reloaded when no communicator exists.
				Communicator conn = ASCENDING.getCommunicator(rs.getRptSetId(), sheet.getRptId());
				if (conn != null)
					sheet.getDSPage(conn, sheet.getCurPageNum());
			}
			// The cache-action flag set on the sheet before the switch is cleared here, after the
			// page reload, so the reload still runs with it on.
			sheet.setOnCacheAction(false);
			// cache actions return an empty result
			if (!bFromCacheAction) {
				return hResult;
			}
			return new Hashtable();

		} catch (ActionJump aj) {
			// dispatch again with the parameters carried by the jump
			return (dispatch(aj.getModifiedParam()));
		} catch (Exception e) {
			if (JDLog.isError(2)) {
				JDLog.error(2, 2910025, e);
			}
			throw new JDException(e);
		}
	}

    /* * <p> 标题: DHTMLActLogic</p> */


    /**
     * 不执行任何操作
     *
     * @param params 事件调用参数
     * @param session Session 对象
     * @param rptset RptSet对象
     * @param rptsheet RptSheet对象
     * @return 空的事件信息Hashtable
     */
    private Hashtable ASCENDING(Hashtable params, DHTMLSession session,
                                DHTMLRptSet rptset, DHTMLRptSheet rptsheet) throws JDException {
        Hashtable retHT = new Hashtable();
        return retHT;
    }

    /**
     * 刷新列
     *
     * @param params 参数
     * @param session Session
     * @param rptset RptSet
     * @param rptsheet RptSheet
     * @throws JDException
     */
    private Hashtable BORDERSTYLE_STR_NAMES(Hashtable params, DHTMLSession session,
                                           DHTMLRptSet rptset, DHTMLRptSheet rptsheet) throws JDException {
        Hashtable engineParams = new Hashtable();
        Hashtable retHT = new Hashtable();

        String sessionId = (String) params.get("sessionid");
        String rptSetId = (String) params.get("rptsetid");
        String rptName = (String) params.get("rptname");

        String resumeAction = (String) params.get("resumeAction");
        if (resumeAction == null) { // 第一次被调用
            engineParams.put("rpt_set_id", params.get("rptsetid"));
            engineParams.put("rpt_name", params.get("rptname"));
            engineParams.put("comp_name", params.get("com_inst_name"));

            String dsid = (String) params.get("dsid");
            String subKey = null;
            if (dsid != null) {
                subKey = DToolkit.getSubReportKey(rptsheet, dsid);
                if (subKey != null) {
                    engineParams.put("engine_keyword", subKey);
                }
            }

            engineParams.put("column_index", params.get("columnIdx"));
        }
        FILTER_MAIN_REPORT_KEY(sessionId, rptSetId, rptName,
                               117, engineParams,
                               retHT, (String) params.get("resumeAction"));

        retHT.put("refreshDIVs", "|report||mainmenu||toctree||dsotree||commontoolbar|");
        retHT.put("targeturi", "actionjsp/refresh.jsp");

        return retHT;
    }

    /**
     * 刷新全行
     *
     * @param params 参数Hashtable
     * @param session DHTMLSession
     * @param rptset RptSet
     * @param rptsheet RptSheet
     */
    private Hashtable BUSINESS(Hashtable params, DHTMLSession session,
                               DHTMLRptSet rptset, DHTMLRptSheet rptsheet) throws JDException {

        Hashtable engineParams = new Hashtable();
        Hashtable retHT = new Hashtable();

        String sessionId = (String) params.get("sessionid");
        String rptSetId = (String) params.get("rptsetid");
        String rptName = (String) params.get("rptname");

        String resumeAction = (String) params.get("resumeAction");
        if (resumeAction == null) { // 第一次被调用
            engineParams.put("rpt_set_id", params.get("rptsetid"));
            engineParams.put("rpt_name", params.get("rptname"));
            engineParams.put("comp_name", params.get("com_inst_name"));

            String dsid = (String) params.get("dsid");
            String subKey = null;
            if (dsid != null) {
                subKey = DToolkit.getSubReportKey(rptsheet, dsid);
                if (subKey != null) {
                    engineParams.put("engine_keyword", subKey);
                }
            }

            engineParams.put("row_index", params.get("rowIndex"));
        }

        FILTER_MAIN_REPORT_KEY(sessionId, rptSetId, rptName,
                               116, engineParams,
                               retHT, (String) params.get("resumeAction"));
        retHT.put("refreshDIVs", "|report||mainmenu||toctree||dsotree||commontoolbar|");
        retHT.put("targeturi", "actionjsp/refresh.jsp");
        return retHT;
    }

    /**
     * dynamic label confirm
     *
     * @param params 参数Hashtable
     * @param session DHTMLSession
     * @param rptset RptSet
     * @param rptsheet RptSheet
     * @throws JDException
     */
    private Hashtable BuildDynamicSrc(Hashtable params, DHTMLSession session,
                                      DHTMLRptSet rptset, DHTMLRptSheet rptsheet) throws JDException {
        Hashtable retHT = new Hashtable();
        ConfirmDialog confirmDlg = rptsheet.ungisterConfirmDialog();
        Hashtable engineParams = confirmDlg.getEngineParams();

        Hashtable hashtable = confirmDlg.doConfirm(params);

        boolean ret = hashtable != null && hashtable.size() > 0;

        if (ret) {
            FILTER_MAIN_REPORT_KEY(session.getSessionId(), rptset.getRptSetId(), rptsheet.getRptId(),
                                   confirmDlg.getEngineOP(), engineParams, hashtable, (String) params.get("resumeAction"));
            return hashtable;
        }

        return retHT;
    }

    /**
     * 用户行为：设置自动刷新报表数据模式
     */
    private Hashtable COLUMN_NAME(Hashtable params, DHTMLSession session,
                                  DHTMLRptSet rptset, DHTMLRptSheet rptsheet) {
        Hashtable retHT = new Hashtable();

        String autoRefreshMode = (String) params.get("setAutoRefreshReportDataMode");
        boolean autoRefresh = Boolean.valueOf(autoRefreshMode).booleanValue();
        rptsheet.setAutoRefreshReportDataMode(autoRefresh);

        retHT.put("targeturi", "actionjsp/change_auto_refresh_report_data.jsp");
        return retHT;
    }

    /**
     * 用于刷新各图层
     *
     * @param params 参数Hashtable
     * @param session DHTMLSession
     * @param rptset RptSet
     * @param rptsheet RptSheet
     */
    private Hashtable CONTENT(Hashtable params, DHTMLSession session,
                              DHTMLRptSet rptset, DHTMLRptSheet rptsheet) {
        Hashtable retHT = new Hashtable();
        retHT.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
        retHT.put("targeturi", "actionjsp/refresh.jsp");

        return retHT;
    }

    /**
     * 用户行为：设置Cross隐藏值
     */
    private Hashtable CROSSTAB_EXPANDED(Hashtable params, DHTMLSession session,
                                        DHTMLRptSet rptset, DHTMLRptSheet rptsheet) throws JDException {
        Hashtable retHT = new Hashtable();

        Hashtable engineParams = DHTMLAssembler.getHidenTableColumnParams(params);

        String sessionId = (String) params.get("sessionid");
        String rptSetId = (String) params.get("rptsetid");
        String rptName = (String) params.get("rptname");

        int engineOP = 101;
        String show = (String) params.get("show");
        if (Boolean.valueOf(show).booleanValue()) {
            engineOP = 100;
        }
        FILTER_MAIN_REPORT_KEY(sessionId, rptSetId, rptName,
                               engineOP, engineParams, retHT, (String) params.get("resumeAction"));

        retHT.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
        retHT.put("targeturi", "actionjsp/refresh.jsp");

        return retHT;
    }

    /**
     * 将报表中 Crosstab 和 Table 的展开/折叠信息保存到DesignService中
     *
     * @param params HashTable 包含 rptsetid, rptname, dsid,
     * compInstName以及对应的展开/折叠值
     */
    private void CROSSTAB_EXPAND_PROPERTY(Hashtable params, DHTMLRptSheet rptsheet) throws JRScheduleException {
        String rptset = (String) params.get("rptsetid");
        String rptname = (String) params.get("rptname");
        String dsid = (String) params.get("dsid");
        String instName = (String) params.get(DHTMLConstant.URI_COMPONENT);

        String engineKey = null;
        if (dsid != null) {
            engineKey = DToolkit.getSubReportKey(rptsheet, dsid);
        }

        List value = new LinkedList();

        Object values = params.get("selected_values");
        if (values != null) {
            if (values instanceof String) {
                value.add(values);
            } else if (values instanceof String[]) {
                String[] valueStrings = (String[]) values;
                for (int i = 0; i < valueStrings.length; i++) {
                    value.add(valueStrings[i]);
                }
            }
        }

        ASCENDING.setCurrentValues(rptset, rptname, engineKey, instName, value);
    }

    /**
     * taglib 操作入口
     *
     * @param params 参数Hashtable taglib_op 标示待执行的操作: 0 排序, 1 过滤
     * @param session Session 对象
     * @param rptset RptSet 对象
     * @param rptsheet RptSheet 对象
     * @return 操作信息Hashtable
     */
    private Hashtable ConvertValueSpace(final Hashtable params,
                                        final DHTMLSession session, final DHTMLRptSet rptset, final DHTMLRptSheet rptsheet) throws
            JDException {
        Hashtable retHT = new Hashtable();
        String op = (String) params.get("taglib_op");
        int opNum = Integer.parseInt(op);
        switch (opNum) {
            case 0:
                retHT = DESCENDING(params, session, rptset, rptsheet);
                break;
            case 1:
                retHT = CurrPageNum(params, session, rptset, rptsheet);
                break;
            default:
                break;
        }
        return retHT;
    }

    /**
     * Filter
     *
     * @param params 参数Hashtable
     * @param session Session 对象
     * @param rptset RptSet 对象
     * @param rptsheet RptSheet 对象
     * @return 信息Hashtable, targeturi 为参数 forward 指定的 jsp
     */
    private Hashtable CurrPageNum(final Hashtable params,
                                  final DHTMLSession session,
                                  final DHTMLRptSet rptset, final DHTMLRptSheet rptsheet) throws
            JDException {
        Hashtable retHT = new Hashtable();

        Hashtable filterHT = new Hashtable(); // 过滤信息
        Hashtable idx_ht = new Hashtable();
        Hashtable bind_column_ht = new Hashtable();
        Hashtable logic_ht = new Hashtable();

        String comp = (String) params.get(DHTMLConstant.URI_COMPONENT);
        String dataset = (String) params.get(DHTMLConstant.URI_ISDATASET);
        String id = (String) params.get("id");

        Enumeration keys = params.keys();
        for (; keys.hasMoreElements(); ) {
            String key = (String) keys.nextElement();
            if (key.startsWith(id) && key.indexOf(".") != -1) {
                int i = id.length();
                int j = key.lastIndexOf(".");
                String index = key.substring(i + 1, j);
                String name = key.substring(j + 1);
                String value = (String) params.get(key);
                if (name.equals("idx")) {
                    idx_ht.put(index, value);
                } else if (name.equals("bind_column")) {
                    bind_column_ht.put(index, value);
                } else if (name.equals("logic")) {
                    logic_ht.put(index, value);
                }
            }
        }

        String[] columns = new String[idx_ht.size()];
        String[] operate = new String[idx_ht.size()];
        String[] values = new String[idx_ht.size()];
        String[] logic = new String[idx_ht.size()];

        int i = 0;
        String index = null;
        for (Enumeration enu = idx_ht.keys(); enu.hasMoreElements(); ) {
            index = (String) enu.nextElement();
            i = Integer.parseInt((String) idx_ht.get(index));

            columns[i] = (String) bind_column_ht.get(index);
            operate[i] = DHTMLConstant.EQUALS;
            values[i] = (String) params.get(index);
            logic[i] = (String) logic_ht.get(index);
        }
        logic[logic.length - 1] = DHTMLConstant.END;

        filterHT.put(DHTMLConstant.URI_ISDATASET, dataset);
        filterHT.put(DHTMLConstant.URI_COMPONENT, comp);
        filterHT.put(DHTMLConstant.URI_COLUMN, columns);
        filterHT.put(DHTMLConstant.URI_OPERATE, operate);
        filterHT.put(DHTMLConstant.URI_VALUE, values);
        filterHT.put(DHTMLConstant.URI_LOGIC, logic);

        filterHT.put("sessionid", session.getSessionId());
        filterHT.put("rptsetid", rptset.getRptSetId());
        filterHT.put("rptname", rptsheet.getRptId());

        String enginekey = null;

        if (enginekey != null) {
            filterHT.put(DHTMLConstant.URI_SUBREPORTKEY, enginekey);
        }

        doFilter(filterHT, session, rptset, rptsheet);

        String forward = (String) params.get("forward");

        retHT.put("refreshDIVs", "|report||commontoolbar||toctree|");
        retHT.put("targeturi", forward);

        return retHT;
    }

    /**
     * Sort
     *
     * @param params
     * @param session
     * @param rptset
     * @param rptsheet
     */
    private Hashtable DESCENDING(final Hashtable params,
                                 final DHTMLSession session,
                                 final DHTMLRptSet rptset, final DHTMLRptSheet rptsheet) throws
            JDException {
        Hashtable retHT = new Hashtable();

        Hashtable sortHT = new Hashtable();
        Hashtable idx_ht = new Hashtable();
        Hashtable bind_column_ht = new Hashtable();

        String comp = (String) params.get(DHTMLConstant.URI_COMPONENT);
        String dataset = (String) params.get(DHTMLConstant.URI_ISDATASET);
        String id = (String) params.get("id");

        Enumeration keys = params.keys();
        for (; keys.hasMoreElements(); ) {
            String key = (String) keys.nextElement();

            if (key.startsWith(id) && key.indexOf(".") != -1) {
                int i = id.length();
                int j = key.lastIndexOf(".");
                String index = key.substring(i + 1, j);
                String name = key.substring(j + 1);
                String value = (String) params.get(key);
                if (name.equals("idx")) {
                    idx_ht.put(index, value);
                } else if (name.equals("bind_column")) {
                    bind_column_ht.put(index, value);
                }
            }
        }

        String[] columns = new String[idx_ht.size()];
        String[] order = new String[idx_ht.size()];

        int i = 0;
        String index = null;
        for (Enumeration enu = idx_ht.keys(); enu.hasMoreElements(); ) {
            index = (String) enu.nextElement();
            i = Integer.parseInt((String) idx_ht.get(index));
            String valueStr = (String) params.get(index);
            String valueString = "";
            if (valueStr.toUpperCase().equals("ASCENDING")
                    || valueStr.toUpperCase().equals("TRUE")) {
                valueString = "true";
            } else if (valueStr.toUpperCase().equals("DESCENDING")
                    || valueStr.toUpperCase().equals("FALSE")) {
                valueString = "false";
            }
            columns[i] = (String) bind_column_ht.get(index);
            order[i] = valueString;
        }

        int n = 0;
        for (i = 0; i < columns.length; i++)
            if (!order[i].equals("")) {
                n++;
            }

        String[] newColumns = new String[n];
        String[] newOrder = new String[n];
        int j = 0;
        for (i = 0; i < columns.length; i++)
            if (!order[i].equals("")) {
                newColumns[j] = columns[i];
                newOrder[j] = order[i];
                j++;
            }

        sortHT.put(DHTMLConstant.URI_ISDATASET, dataset);
        sortHT.put(DHTMLConstant.URI_COMPONENT, comp);
        sortHT.put(DHTMLConstant.URI_COLUMN, newColumns);
        sortHT.put(DHTMLConstant.URI_ORDER, newOrder);

        sortHT.put("sessionid", session.getSessionId());
        sortHT.put("rptsetid", rptset.getRptSetId());
        sortHT.put("rptname", rptsheet.getRptId());

        String enginekey = null;

        if (enginekey != null) {
            sortHT.put(DHTMLConstant.URI_SUBREPORTKEY, enginekey);
        }

        doSort(sortHT, session, rptset, rptsheet);

        String forward = (String) params.get("forward");

        retHT.put("refreshDIVs", "|report||commontoolbar||toctree|");
        retHT.put("targeturi", forward);

        return retHT;
    }

    /**
     * 修改图表类型或基本格式
     */
    private Hashtable DispatchMessage(final Hashtable params,
                                      final DHTMLSession session,
                                      final DHTMLRptSet rptset, final DHTMLRptSheet rptsheet) throws
            JDException {
        Hashtable retHT = new Hashtable();
        try {
            Hashtable engineParams = new Hashtable();
            String actionType = (String) params.get("actionType");

            String enginekey = (String) params.get("dsid");
            String compName = (String) params.get("inst_name");
            ChartDefinition chartInfo = null;

            JetRptChartPlatform chart = null;

            if ((enginekey != null) || (compName != null)) {
                JetRptObject obj = DHTMLAssembler.getComponent(ASCENDING, rptsheet, compName, enginekey);
                chart = (obj != null) ? (JetRptChartPlatform) obj : null;
            }

            if (actionType.equals("type")) {
                // 修改图表类型
                boolean isCombo = Boolean.valueOf((String) params.get("combo")).booleanValue();
                String type = (String) params.get("type");
                String series = null;
                chartInfo = chart.getChartDefinition().getCopyInstance();
                chartInfo.setBVData(chart.getChartDefinition().isBVData());

                List seriesList = chartInfo.getChartDatasetSequence();
                int axis = Integer.parseInt((String) params.get("axis"));
                if (isCombo) {
                    int index = Integer.parseInt((String) params.get("typeidx"));
                    series = (String) seriesList.get(index);
                    chartInfo.changeType(series, type, axis != 0);
                } else {
                    series = (String) seriesList.get(0);
                    chartInfo.changeType(series, type, axis != 0);
                }
            } else if (actionType.equals("format")) {
                // 修改图表基本格式
                chartInfo = DHTMLAssembler.getChartDefinition(params);
                String oldStyleName = chart.styleName.get();

                String cstyle = (String) params.get("cstyle");
                if (cstyle != null) {
                    String selectStyle = cstyle;
                    if (!selectStyle.endsWith(".css")) {
                        selectStyle = selectStyle + ".css";
                    }
                    if (!selectStyle.equals(oldStyleName)) {
                        String style_name = "<Custom>.css";
                        if ((cstyle.indexOf("Custom") < 0) && (!cstyle.equals(""))) {
                            style_name = ReportEnv.stylePath + cstyle + ".css";
                            if (!isInsideFolder(ReportEnv.stylePath, style_name)) {
                                throw new IllegalArgumentException("Invalid chart style: " + cstyle);
                            }
                        }

                        engineParams.put("style_name", style_name);
                    }
                }

                GroupInfo category_GInfo = DHTMLAssembler.getGroupInfo(params, true);
                if (category_GInfo != null) {
                    engineParams.put("chart_category_group_info", category_GInfo);
                }

                GroupInfo series_GInfo = DHTMLAssembler.getGroupInfo(params, false);
                if (series_GInfo != null) {
                    engineParams.put("chart_series_group_info", series_GInfo);
                }
            }

            if (chartInfo != null) {
                String key = DToolkit.getSubReportKey(rptsheet, enginekey);
                String compInstName = chart.getInstName();
                if (key != null) {
                    engineParams.put("engine_keyword", key);
                }

                engineParams.put("rpt_set_id", rptset.getRptSetId());
                engineParams.put("rpt_name", rptsheet.getRptId());
                engineParams.put("comp_name", compInstName);
                engineParams.put("chart_infomation", chartInfo);
                if (key != null) {
                    engineParams.put("engine_keyword", key);
                }

                String sessionId = (String) params.get("sessionid");
                String rptSetId = (String) params.get("rptsetid");
                String rptName = (String) params.get("rptname");

                engineParams.put("modify_pre_expression", "false");

                FILTER_MAIN_REPORT_KEY(sessionId, rptSetId, rptName,
                                       97,
                                       engineParams, retHT, (String) params.get("resumeAction"));
            }

            retHT.put("refreshDIVs", "|report||mainmenu||mainmenu||commontoolbar||toctree|");
            retHT.put("targeturi", "actionjsp/refresh.jsp");

            return retHT;
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, e);
            }

            throw new JDException(e);
        }
    }

    private static boolean isInsideFolder(String base, String path) throws IOException {
        String basePath = new File(base == null ? "" : base).getCanonicalPath();
        String targetPath = new File(path).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    /**
     * 应用列排序
     */
    private Hashtable END(Hashtable params, DHTMLSession session,
                          DHTMLRptSet rptset, DHTMLRptSheet rptsheet) throws JDException {
        Hashtable retHT = new Hashtable();

        try {
            String comp_name = (String) params.get("inst_name");
            String engineName = (String) params.get("col");
            int colSortOrder = Integer.parseInt((String) params.get(DHTMLConstant.URI_ORDER));

            JetRptReport rpt = ASCENDING.getReportSetById(rptset.getRptSetId()).getReport(rptsheet.getRptId());

            String enginekey = null;
            String dsid = (String) params.get("dsid");
            if (dsid != null) {
                enginekey = DToolkit.getSubReportKey(rptsheet, dsid);
            }

            JetRptObject sub;
            if (enginekey != null) {
                JetRptReport sub_rpt = ASCENDING.getReport(rptset.getRptSetId(),
                        rptsheet.getRptId(), enginekey);
                sub = RptToolkit.getComponentByName(sub_rpt, comp_name);
            } else {
                sub = RptToolkit.getComponentByName(rpt, comp_name);
            }
            JetRptObject tableComp = RptToolkit.getCrosstabLevelComponentBySubObject(sub,
                    new String[]{
                        "CrossTab", "Chart",
                        "NewTable",
                        "GroupPanel",
                        "SectionObject"});
            String tableCompName = tableComp.getInstName();
            String[][] tempColumnAndOrder = RptToolkit.getSortConditions(ASCENDING,
                    rptsheet.getSessionId(),
                    rptset.getRptSetId(),
                    rptsheet.getRptId(),
                    enginekey, tableCompName);

            int order = -1;
            String[] columns = null;
            String[] orders = null;
            if (tempColumnAndOrder != null) {
                int nStart = 0;
                int nSetOff = 0;
                for (int i = 0; i < tempColumnAndOrder.length; i++) {
                    if (tempColumnAndOrder[i][0].equals(engineName)) {
                        order = i;
                        break;
                    }
                }
                // 2 表示清除该列的排序
                if (colSortOrder != 2) {
                    if (order == -1) {
                        columns = new String[tempColumnAndOrder.length + 1];
                        orders = new String[tempColumnAndOrder.length + 1];
                    } else {
                        columns = new String[tempColumnAndOrder.length];
                        orders = new String[tempColumnAndOrder.length];
                    }

                    nStart = 1;

                } else {
                    if (order != -1) {
                        columns = new String[tempColumnAndOrder.length - 1];
                        orders = new String[tempColumnAndOrder.length - 1];
                    } else {
                        columns = new String[tempColumnAndOrder.length];
                        orders = new String[tempColumnAndOrder.length];
                    }
                }

                for (int i = nStart; i < columns.length; i++) {
                    if (nSetOff == order && nSetOff < tempColumnAndOrder.length - 1) {
                        nSetOff++;
                    }
                    columns[i] = tempColumnAndOrder[nSetOff][0];
                    orders[i] = tempColumnAndOrder[nSetOff][1];
                    nSetOff++;
                }
            } else if (colSortOrder != 2) {
                columns = new String[1];
                orders = new String[1];
            }
            if (colSortOrder != 2) {
                columns[0] = engineName;
                orders[0] = (colSortOrder == 0)
                            ? DHTMLConstant.ASCENDING : DHTMLConstant.DESCENDING;
            }
            Hashtable sortHT = new Hashtable();

            sortHT.put(DHTMLConstant.URI_ISDATASET, "false");
            sortHT.put(DHTMLConstant.URI_COMPONENT, comp_name);
            sortHT.put(DHTMLConstant.URI_COLUMN, columns);
            sortHT.put(DHTMLConstant.URI_ORDER, orders);
            sortHT.put("sessionid", session.getSessionId());
            sortHT.put("rptsetid", rptset.getRptSetId());
            sortHT.put("rptname", rptsheet.getRptId());

            if (enginekey != null) {
                sortHT.put(DHTMLConstant.URI_SUBREPORTKEY, enginekey);
            }

            doSort(sortHT, session, rptset, rptsheet);

            retHT.put("refreshDIVs", "|report||mainmenu||mainmenu||commontoolbar||toctree|");

            retHT.put("targeturi", "actionjsp/refresh.jsp");

            return retHT;
        } catch (Exception e) {
            throw new JDException(e);
        }
    }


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
      DebugTrace.trace("New Report Set , id : " + rst.getReportId() + " by GoTo action.");
      DHTMLRptSet newRptSet = detailsession.addDHTMLRptSet((rst
          .getReportId()));
      newRptSet.setCatalogName(rptSet.getCatalogName());
      newRptSet.rptName = new java.io.File(ASCENDING.getReportSetById(rst.getReportId()).getFullFileName()).getName();
      newRptSet.setMainRptSetId(rptSet.getRptSetId());
      newRptSet.setMainRptSheetId(rptSheet.getRptId());
      newRptSet.setSimpleView(rptSet.isSimpleView());
      rptSet.initDetailRptSet(newRptSet);
      newRptSet.setComponentVisible("component_TOCTree", rptSet
          .isComponentVisible("component_TOCTree"));
      DHTMLRptSheet newRptSheet = newRptSet.addDHTMLRptSheet(rst
          .getRptSheetName());
      newRptSheet.setGoToDetailMode(true);
      rptSheet.linkDetail(newRptSheet);
      // Each goto nests one level deeper than the sheet it came from. For example, indent 2
      // becomes 3.
      newRptSheet.setGotoIndent(rptSheet.getGotoIndent() + 1);
      newRptSheet.activateDrillPath();
      newRptSheet.detailTarget = isDetailTarget;
      JDLog.deIndent("send to DesignService");
      // A detail target gets its own runtime info entry. Otherwise the new report id is added to
      // the entry already registered for setId.
      if (isDetailTarget) {
        RunTimeReportInfo runTimeReportInfo = new RunTimeReportInfo("admin",
            2, rst.getReportId(), null, null, t1, null);
        DHTMLService.getInstance().runTimeReportManager.registerRunTimeReportInfo(runTimeReportInfo);
      } else
        DHTMLService.getInstance().runTimeReportManager.getRunTimeReportInfoByReportSetId(setId)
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
    Locale locale = dhtmlservice.getSessionLocale(dhtmlsession);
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
              // When promptForParameters is false, the sorted prompt list is stored and the run resumes at once with
              // rptSet.parameters. Otherwise it resumes only if getCopyInstance returns an empty
              // list; if not, rst stays the error result and is handed to handleReportRst.
              if (!rptSet.promptForParameters) {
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

  private Hashtable saveSortFilterCriteria(Hashtable parameters,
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


	private Hashtable ISCONTENT(Hashtable actionParams, DHTMLSession dhtmlSession, DHTMLRptSet dhtmlRptSet, DHTMLRptSheet dhtmlRptSheet, DesignService designService) throws JDException {
		Hashtable result = new Hashtable();
		int function = 43;
		int option = 1;
		try {
			String rptSetID = dhtmlRptSet.getRptSetId();
			String rptName = dhtmlRptSheet.getRptId();
			String dsoid = (String) actionParams.get("dsid");
			String sectionobjectID = (String) actionParams.get("com_inst_name");

			JetRptObject template = DHTMLAssembler.getComponent(designService, dhtmlRptSheet, sectionobjectID, dsoid);

			// for crosstab component, there is no sectionobject, we must
			// find out its sectionobject
			// but for chart component, there is sectionobject, we need not to
			// do something to sectionobject name
			int gtindex = 0;

			if (dsoid != null) {
				JRObjectResult jrobjrst = dhtmlRptSheet.getRstObj(dsoid);

				// Walk up from the object to its enclosing DSSection. A top-level DSBody (not a
				// DSSubBody) ends the search with no section, so gtindex stays 0 and template
				// keeps the component found by getComponent.
				while (jrobjrst != null && !(jrobjrst instanceof DSSection)) {
					if (jrobjrst instanceof DSBody && !(jrobjrst instanceof DSSubBody)) {
					    jrobjrst = null;
						break;
					} else {
						jrobjrst = (JRObjectResult) jrobjrst.getParent();
					}
				}

				if (jrobjrst != null) {
					gtindex = ((DSSection) jrobjrst).getGroupTreeIDX();
					template = (JetRptObject) jrobjrst.getTemplate();
				}
			}

			String comp_name = null;
			// With a dsid, comp_name comes only from the SectionObject and may stay null.
			// com_inst_name is used only when no dsid is given.
			if (dsoid != null) {
				JetRptObject sectionObject = null;
				// option is always 1 here, so the crosstab-level SectionObject lookup always runs
				// when dsid is present.
				if (option == 1) {
					sectionObject = RptToolkit.getCrosstabLevelComponentBySubObject(template,
							new String[] { "SectionObject" });
				}

				if (sectionObject != null) {
					comp_name = sectionObject.getInstName();
				}
			}

			else if (sectionobjectID != null) {
				comp_name = sectionobjectID;
			}

			// These keys go into the caller's actionParams map, which FILTER_MAIN_REPORT_KEY
			// receives below.
			actionParams.put("rpt_set_id", rptSetID);
			actionParams.put("rpt_name", rptName);
			actionParams.put("comp_name", comp_name);
			actionParams.put("group_tree_index", String.valueOf(gtindex));

			String engine_keyword = DToolkit.getSubReportKey(dhtmlRptSheet, dsoid);
			if (engine_keyword != null) {
				actionParams.put("engine_keyword", engine_keyword);
			}

			JDLog.indent("send to DesignService");
			if (JDLog.isTrace(5)) {
				JDLog.trace(5, 5910291);
			}
			if (JDLog.isTrace(5)) {
				JDLog.trace(5, 34930212, "" + rptSetID);
			}
			if (JDLog.isTrace(5)) {
				JDLog.trace(5, 34930213, "" + rptName);
			}
			if (JDLog.isTrace(5)) {
				JDLog.trace(5, 34930214, "" + comp_name);
			}
			if (JDLog.isTrace(5)) {
				JDLog.trace(5, 34930215, "" + String.valueOf(gtindex));
			}
			if (JDLog.isTrace(5)) {
				JDLog.trace(5, 34930216, "" + engine_keyword);
			}
			JDLog.deIndent("send to DesignService");

			this.FILTER_MAIN_REPORT_KEY(dhtmlSession.getSessionId(), rptSetID, rptName, function, actionParams, result,
					(String) actionParams.get("resumeAction"));
			// refreshDIVs lists panel names, each wrapped in '|'.
			result.put("refreshDIVs", "|report||mainmenu||mainmenu||commontoolbar||toctree|");
			result.put("targeturi", "actionjsp/refresh.jsp");
			// Read after the call so the sheet holds the page count of the updated result.
			int totalPageNum = designService.getCommunicator(dhtmlRptSheet.getRptSetId(), dhtmlRptSheet.getRptId())
					.getPhysicalTotalPageNum();
			dhtmlRptSheet.setTotalPageNum(totalPageNum);
		} catch (Exception e) {
			if (JDLog.isError(2)) {
				JDLog.error(2, 2910286, e);
			}
			throw new JDException(e);
		}
		return result;
	}

	private Hashtable ISMATCH_CASE(Hashtable actionParams, DHTMLSession dhtmlSession, DHTMLRptSet dhtmlRptSet, DHTMLRptSheet dhtmlRptSheet, DesignService designService) throws JDException {
		Hashtable result = new Hashtable();

		try {
			if (dhtmlRptSet.isRsdFile()) {
				// Returns null, not an empty table, for RSD files and detail mode, so callers must
				// allow a null result.
				return null;
			}
			
			if (dhtmlRptSheet.isGoToDetailMode()) {
				return null;
			}

			String dsoid = (String) actionParams.get("dsid");
			String rptSetID = dhtmlRptSet.getRptSetId();
			String rptName = dhtmlRptSheet.getRptId();

			JDLog.indent("send to DesignService");
			if (JDLog.isTrace(5)) {
				JDLog.trace(5, 5910291);
			}
			if (JDLog.isTrace(5)) {
				JDLog.trace(5, 34930217, "" + rptSetID);
			}
			if (JDLog.isTrace(5)) {
				JDLog.trace(5, 34930218, "" + rptName);
			}
			// Without a dsid the whole report set is refreshed. With one, only the data set behind
			// that object is refreshed. getRstObj must resolve the dsid, since its template is
			// read directly.
			if (dsoid == null) {
				designService.refresh(rptSetID);
			} else {
				JRObjectResult res_obj = dhtmlRptSheet.getRstObj(dsoid);
				
				String engine_keyword = DToolkit.getSubReportKey(dhtmlRptSheet, res_obj);

				JetRptObject template = (JetRptObject) res_obj.getTemplate();
				DataSet ds = ReportTools.getDataSet(template);
				String dataSetsName = null;

				if (JDLog.isTrace(5)) {
					JDLog.trace(5, 34930219, "" + engine_keyword);
				}
				if (ds != null) {
					dataSetsName = ds.getName();

					if (dataSetsName != null) {
						if (JDLog.isTrace(5)) {
							JDLog.trace(5, 34930220, "" + dataSetsName);
						}
						designService.refresh(rptSetID, rptName, dataSetsName, engine_keyword);
					} else {
						if (JDLog.isTrace(2)) {
							JDLog.trace(2, "dataSetsName is null");
						}
					}
				}
				// Set whenever a dsid is given, even when no data set or data set name was found.
				dhtmlRptSet.setRefreshAll(true);
			}
			JDLog.deIndent("send to DesignService");

			result.put("refreshDIVs", "|report||mainmenu||mainmenu||commontoolbar|");
			result.put("targeturi", "actionjsp/refresh.jsp");

			if (dhtmlRptSheet.isPipeLineMode()) {
				getAllReportsOnlyInRootPath(dhtmlSession, dhtmlRptSet, dhtmlRptSheet);
			}

		} catch (Exception e) {
			if (JDLog.isError(2)) {
				JDLog.error(2, 2910294, e);
			}
			throw new JDException(e);
		}
		return result;
	}

	private Hashtable ISRANGEALL(Hashtable actionParams, DHTMLSession dhtmlSession, DHTMLRptSet dhtmlRptSet, DHTMLRptSheet dhtmlRptSheet, DesignService designService) throws JDException {
		long elapse = 0L;
		long start = 0L;
		Hashtable result = new Hashtable();
		try {
			String rptSetID = dhtmlRptSet.getRptSetId();
			// Returns an empty table, not null, when there is nothing to undo.
			if (!this.ASCENDING.canUndo(rptSetID)) {
				return result;
			}

			JDLog.indent("send to DesignService");
			if (JDLog.isTrace(5)) {
				JDLog.trace(5, 5910291);
			}
			if (JDLog.isTrace(5)) {
				JDLog.trace(5, 34930217, "" + rptSetID);
			}
			JDLog.deIndent("send to DesignService");

			start = System.currentTimeMillis();

			ReportRst ret = designService.undo(rptSetID);

			long now = System.currentTimeMillis();
			if (JDLog.isTrace(4)) {
				// elapse is computed only when level-4 tracing is on.
				elapse = now - start;
				JDLog.trace(4, 34920012, "" + elapse);
			}

			String dataContainerName = ret.getRptSheetName();
			// Selection is cleared first. After the loops, the last key and container visited stay
			// selected, so map iteration order decides the final selection.
			dhtmlRptSheet.setSelectedComp(null, null);

			Map map = ret.getDataContainerNamesForDrillPath();
			if ((map != null) && (!map.isEmpty())) {
				String dcName = null;
				String[] containerNames = null;
				String key = null;

				for (Iterator i = map.keySet().iterator(); i.hasNext();) {
					key = (String) i.next();
					containerNames = (String[]) (String[]) map.get(key);

					// The JDException thrown here is caught by the outer catch, logged again and
					// wrapped a second time.
					try {
						for (int j = 0; j < containerNames.length; ++j) {
							dcName = containerNames[j];

							dhtmlRptSheet.undoDrillPath(dcName,
									designService.getDrillPathInfo(rptSetID, dataContainerName, key, dcName));
							dhtmlRptSheet.setSelectedComp(key, dcName);
						}

					} catch (JRScheduleException ex) {
						if (JDLog.isError(2)) {
							JDLog.error(2, 2910053, ex);
						}

						throw new JDException(ex);
					}
				}
			}

			result.put("refreshDIVs",
					"|report||mainmenu||linkpath||commontoolbar||toctree||dsotree||drillfilter|");
			result.put("targeturi", "actionjsp/refresh.jsp");

			if (dhtmlRptSheet.isPipeLineMode()) {
				getAllReportsOnlyInRootPath(dhtmlSession, dhtmlRptSet, dhtmlRptSheet);
			}

			this.URI_COLUMN(dhtmlSession, dhtmlRptSheet);

		} catch (Exception e) {
			if (JDLog.isError(2)) {
				JDLog.error(2, 2910295, e);
			}
			throw new JDException(e);
		}
		return result;
	}

	private Hashtable ISUP(Hashtable actionParams, DHTMLSession dhtmlSession, DHTMLRptSet dhtmlRptSet, DHTMLRptSheet dhtmlRptSheet, DesignService designService) throws JDException {
		long elapse = 0L;
		long start = 0L;
		Hashtable result = new Hashtable();
		try {
			String rptSetID = dhtmlRptSet.getRptSetId();
			// Returns an empty table when nothing can be redone.
			if (!designService.canRedo(rptSetID)) {
				return result;
			}

			JDLog.indent("send to DesignService");
			if (JDLog.isTrace(5)) {
				JDLog.trace(5, 5910291);
			}
			if (JDLog.isTrace(5)) {
				JDLog.trace(5, 34930217, "" + rptSetID);
			}
			JDLog.deIndent("send to DesignService");

			start = System.currentTimeMillis();

			ReportRst ret = designService.redo(rptSetID);

			long now = System.currentTimeMillis();
			if (JDLog.isTrace(4)) {
				elapse = now - start;
				JDLog.trace(4, 34920013, "" + elapse);
			}

			dhtmlRptSheet.setSelectedComp(null, null);
			Map map = ret.getDataContainerNamesForDrillPath();
			if ((map != null) && (!map.isEmpty())) {
				String dcName = null;
				String[] containerNames = null;
				String key = null;

				for (Iterator i = map.keySet().iterator(); i.hasNext();) {
					key = (String) i.next();
					containerNames = (String[]) (String[]) map.get(key);

					// Redo reapplies each drill path on the sheet alone. Unlike undo, it fetches
					// no drill path info from the service.
					for (int j = 0; j < containerNames.length; ++j) {
						dcName = containerNames[j];
						dhtmlRptSheet.redoDrillPath(dcName);
						dhtmlRptSheet.setSelectedComp(key, dcName);
					}
				}
			}
			result.put("refreshDIVs",
					"|report||mainmenu||linkpath||mainmenu||commontoolbar||toctree||dsotree||drillfilter|");
			result.put("targeturi", "actionjsp/refresh.jsp");

			if (dhtmlRptSheet.isPipeLineMode()) {
				getAllReportsOnlyInRootPath(dhtmlSession, dhtmlRptSet, dhtmlRptSheet);
			}

			this.URI_COLUMN(dhtmlSession, dhtmlRptSheet);

		} catch (Exception e) {
			if (JDLog.isError(2)) {
				JDLog.error(2, 2910296, e);
			}
			throw new JDException(e);
		}
		return result;
	}

	private Hashtable ISWHOLE_WORD(Hashtable actionParams, DHTMLSession dhtmlSession, DHTMLRptSet dhtmlRptSet, DHTMLRptSheet dhtmlRptSheet, DesignService designService) throws JDException {
		Hashtable result = new Hashtable();
		try {
			dhtmlRptSet.getRptSetId();
			if (dhtmlRptSet.getReportSetName() == null) {
			}
			result.put("refreshDIVs", "|report||mainmenu||mainmenu||commontoolbar|");
			result.put("targeturi", "actionjsp/refresh.jsp");
			return result;

		} catch (Exception e) {
			if (JDLog.isError(2)) {
				JDLog.error(2, 2910297, e);
			}
			throw new JDException(e);
		}
	}

	private Hashtable saveResult(Hashtable actionParams, DHTMLSession dhtmlSession, DHTMLRptSet dhtmlRptSet, DHTMLRptSheet dhtmlRptSheet, DesignService designService) throws JDException {
		 // The table from saveResult replaces this one and is tagged "saveresult".
		 Hashtable result = new Hashtable();
		 DHTMLSaveResult newRes = new DHTMLSaveResult();
		 newRes.setDRptSet(dhtmlRptSet);
		 try {
			 result = newRes.saveResult(actionParams, dhtmlSession, dhtmlRptSet, dhtmlRptSheet, designService);
			 result.put("save_result_type", "saveresult");
			 if(dhtmlRptSheet.isPipeLineMode()){
				 getAllReportsOnlyInRootPath(dhtmlSession, dhtmlRptSet, dhtmlRptSheet);
			 }
		 } catch (Exception e) {
			 if (JDLog.isError(2)) {
				 JDLog.error(2, 2910037, e);
			 }
			 throw new JDException(e);
		 }
		 return result;
	}

	private Hashtable save(Hashtable actionParams, DHTMLSession dhtmlSession, DHTMLRptSet dhtmlRptSet, DHTMLRptSheet dhtmlRptSheet) throws JDException {
		long elapse = 0L;
		long start = 0L;
		Hashtable result = new Hashtable();
		boolean isSaveSort = false;
		boolean isSaveFilter = false;
		boolean is_no_close = false;
		boolean is_show_message = false;
		boolean is_save_subreport = false;
		String fileName = null;
		String is_save_sort = (String) actionParams.get("is_save_sort");
		String is_save_filter = (String) actionParams.get("is_save_filter");
		String save_no_close = (String) actionParams.get("save_no_close");
		String is_no_close1 = (String) actionParams.get("show_save_message");
		String is_save_subreport1 = (String) actionParams.get("save_subreports");
		
		isSaveFilter = "true".equals(is_save_filter) ? true : false;
		isSaveSort = "true".equals(is_save_sort) ? true : false;
		is_no_close = "true".equals(save_no_close) ? true : false;
		is_show_message = "true".equals(is_no_close1) ? true : false;
		is_save_subreport = "true".equals(is_save_subreport1) ? true : false;

		// With popup criteria off, the request flags are ignored and session features decide. With
		// it on, a missing flag counts as "false". So the values set just above are always
		// replaced.
		if (!(dhtmlSession.isFeatureEnabled("feature_popup_critera"))) {
			isSaveSort = dhtmlSession.isFeatureEnabled("feature_sort_critera");
			isSaveFilter = dhtmlSession.isFeatureEnabled("feature_filter_critera");
		} else {
			if (is_save_sort == null) {
				is_save_sort = "false";
			}
			if (is_save_filter == null) {
				is_save_filter = "false";
			}
			isSaveSort = (is_save_sort.equals("true")) ? true : false;
			isSaveFilter = (is_save_filter.equals("true")) ? true : false;
		}
		
		if (JDLog.isAd()) {
			JDLog.indent("value use for save");
			JDLog.print("is_save_sort=" + isSaveSort);
			JDLog.print("is_save_filter=" + isSaveFilter);
			JDLog.deIndent("value use for save");
		}

		if (!is_show_message)
		this.GetImageType(is_show_message, dhtmlSession, dhtmlRptSet);

		// get all linked report
		dhtmlRptSheet = null;
		// A TreeSet keeps each report set ID once, even when several sheets share a link chain.
		// Sets are saved in sorted ID order.
		Set report_set_list = new TreeSet();
		Hashtable hsh = dhtmlRptSet.getDhtmlRptSheets();
		for (Enumeration keys = hsh.keys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			DHTMLRptSheet curSheet = (DHTMLRptSheet) hsh.get(key);
			// A null head() means this sheet is itself the head of its chain.
			dhtmlRptSheet = curSheet.head();

			if (dhtmlRptSheet == null) {
				dhtmlRptSheet = curSheet;
			}

			report_set_list.add(dhtmlRptSheet.getRptSetId());
			for (DHTMLRptSheet curSheetLinked = dhtmlRptSheet.detail(); curSheetLinked != null; curSheetLinked = curSheetLinked
					.detail()) {
				report_set_list.add(curSheetLinked.getRptSetId());
			}
		}

		try {
			DHTMLService dhtmlService = DHTMLService.getInstance();
			String sessionId = dhtmlSession.getSessionId();
			String userName = dhtmlSession.getUserName();
			// dhtmlRptSheet now holds the head of whichever sheet the Hashtable enumeration
			// visited last. Its report set supplies the base directory for linked and detail
			// reports.
			DHTMLRptSet rptSetTemp = dhtmlService.getDHTMLRptSet(sessionId, dhtmlRptSheet.getRptSetId());
			String rsdFullName = rptSetTemp.getReportSetName();
			String rptSetDirPath = rptSetTemp.getRptSetFullPath();

			if (rptSetDirPath == null) {
				rptSetDirPath = ResourceKit.getReportRealPath(userName, rsdFullName, -1);
			}

			String rptSetDir = FileUtil.getFilePath(rptSetDirPath);// directory of the report set file
			String rptSetId = null;

			for (Iterator i = report_set_list.iterator(); (i != null) && (i.hasNext());) {
				rptSetId = (String) i.next();
				rptSetTemp = dhtmlService.getDHTMLRptSet(sessionId, rptSetId);

				fileName = rptSetTemp.getReportSetName();
				// Keeps only the part after the last '/', so "a/b/r.cls" gives "r.cls". With no
				// '/', lastIndexOf is -1 and the whole name is kept.
				fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());

				long startTime = System.currentTimeMillis();
				String realPath;
				// Linked and detail reports are written next to the file of the report set chosen
				// above. Other sets go to their own catalog path at their own version.
				if (rptSetTemp.isLinkRpt() || rptSetTemp.isDetailRpt()) {
					realPath = rptSetDir + fileName;
				} else {
					realPath = ResourceKit.getReportRealPath(dhtmlSession.getUserName(), rptSetTemp.rptName,
							rptSetTemp.rptVersion);
				}

				ASCENDING.saveAs(rptSetId, isSaveFilter, isSaveSort, realPath);

				if (JDLog.isTrace(6)) {
					long now = System.currentTimeMillis();
					StringBuffer trace_rslt = new StringBuffer();
					trace_rslt.append("[DHTML--TIMEELAPSE--ds.saveAs()]").append(" RptSetID=").append(rptSetId)
							.append(",cost=").append(now - startTime).append("ms").append(",resource=")
							.append(rptSetDir + fileName);

					JDLog.trace(6, trace_rslt.toString());
				}

				// Each set gets its history update and saved flag right after its own saveAs. If a
				// later set throws, the earlier ones stay saved.
				JRTUtil.updateHistFile(realPath);

				rptSetTemp.setSaved(true);
			}

			if (is_no_close) {
				result.put("save_result_type", "saveas");
			} else {
				result.put("save_result_type", "save_and_close");
			}
			result.put("targeturi", "actionjsp/saveresult.jsp");
		} catch (Exception e) {
			if (JDLog.isError(2)) {
				JDLog.error(2, 2910046, e);
			}
			throw new JDException(e);
		}

		return result;
	}

	private Hashtable REFRESH_ARRAY(Hashtable actionParams, DHTMLSession dhtmlSession, DHTMLRptSet dhtmlRptSet, DHTMLRptSheet dhtmlRptSheet) throws JDException {
		long startTime = System.currentTimeMillis();
		long startTime0 = startTime;
		Properties result = new Properties();
		String userName = dhtmlSession.getUserName();
		String override = (String) actionParams.get("overwritereport");
		String desc = null;

		// A missing or blank overwrite flag becomes "false".
		if ((override == null) || (override.trim().length() == 0)) {
			override = "false";
		}

		// target directory, always ending with '/'
		String selectDir = (String) actionParams.get("select_directory_name");
		// A trailing '/' is added when absent, so "reports" becomes "reports/". The parameter must
		// be present, since it is used without a null check.
		selectDir = (!(selectDir.endsWith("/"))) ? selectDir + "/" : selectDir;

		String fileName = (String) actionParams.get("report_name");
		String rsdFullPath = selectDir + fileName;

		// This runs before any deployment. A ".." segment after either '/' or '\' is rejected,
		// even with spaces around it: "dir/../x.cls" and "dir\ .. \x.cls" both give the alert
		// page.
		if (hasParentSegment(rsdFullPath)) {
			result.put("alertItem", "|save_real_path_folder_Error|");
			result.put("targeturi", "actionjsp/alert.jsp");
			return result;
		}

		desc = DHTMLUtil.decode((String) actionParams.get("description_name"));
		String rsdName = dhtmlRptSet.catName;
		String rptName = dhtmlRptSet.isNewReport() ? null : dhtmlRptSet.rptName;
		int rptVersion = dhtmlRptSet.rptVersion;

		// link to catalog mode
		String enableLinkCatalog = (String) actionParams.get("linkCatalog");
		boolean link2Catalog = false;
		link2Catalog = dhtmlSession.enableLinkCatalogMode();
		// The request flag can only narrow the session's link-catalog mode, never turn it on. If
		// the session mode is false, the result is false; any value other than "true" gives false.
		link2Catalog = (enableLinkCatalog != null) ? (link2Catalog & Boolean.valueOf(enableLinkCatalog).booleanValue()) : link2Catalog;

		// if save with filter or sort
		String is_save_sort = (String) actionParams.get("check_savesort");
		String is_save_filter = (String) actionParams.get("check_savefilter");

		// save with filter and sort
		Map properties = new HashMap();

		String rptSetId = dhtmlRptSet.getRptSetId();
		properties.put("DesignService", ASCENDING);
		properties.put("rptset_id", rptSetId);
		properties.put("check_savefilter", is_save_filter);
		properties.put("check_savesort", is_save_sort);
		properties.put("check_overwrite", override);

		String realPathAfterSaveAs = null;
		try {
			ResourceKit.deployReport(userName, rsdFullPath, desc, rptName, rptVersion, rsdName,
					-1, link2Catalog, properties);
			realPathAfterSaveAs = ResourceKit.getReportRealPath(userName, rsdFullPath, -1);
		} catch (Exception e) {
			if (JDLog.isError(2)) {
				JDLog.error(2, e);
			}
			// A privilege failure shows the same alert page as a bad path instead of throwing.
			if (e instanceof NoPrivilegeException) {
				result.put("alertItem", "|save_real_path_folder_Error|");
				result.put("targeturi", "actionjsp/alert.jsp");
				return result;
			} else {
				throw new JDException(e);
			}
		} finally {
			// Runs on success, on the privilege alert return and on rethrow alike.
			properties.clear();
			properties = null;
		}

		String save_no_close = (String) actionParams.get("save_no_close");
		String is_close = (String) actionParams.get("is_close");
		result.setProperty("targeturi", "actionjsp/saveresult.jsp");
		if (dhtmlRptSet.isNewReport() && "true".equals(is_close)) {
			result.setProperty("save_result_type", "saveas_and_close");
		} else {
			result.setProperty("save_result_type", "saveas");
		}

		// When present, save_no_close overrides the result type chosen from is_close.
		if (save_no_close != null) {
			if (save_no_close.equals("true")) {
				result.setProperty("save_result_type", "saveas");
			} else {
				result.setProperty("save_result_type", "saveas_and_close");
			}
		}

		String catName = null;
		// In catalog link mode the set keeps its catalog name. Otherwise the catalog name is the
		// chosen directory plus the old file name.
		if (link2Catalog) {
			catName = dhtmlRptSet.getCatalogName();
		} else {
			catName = selectDir + FileUtil.getFileName(rsdName);
		}
		
		dhtmlRptSet.setPathAfterSaveAs(realPathAfterSaveAs, catName, rsdFullPath);
		dhtmlRptSet.setIsFirstOpen(false);
		
		if (JDLog.isTrace(4)) {
			long currentTime = System.currentTimeMillis();
			long time = currentTime - startTime;

			StringBuffer records = new StringBuffer();
			records.append("[DHTML--TIMEELAPSE--saveAs()]");
			records.append(" RptSetID=").append(rptSetId);
			records.append(",cost=").append(time).append("ms");
			records.append(",parameters=").append(actionParams);

			JDLog.trace(4, records.toString());
		}

		return result;
	}

	private static boolean hasParentSegment(String path) {
		if (path == null) {
			return false;
		}
		// The regex splits on both '/' and '\'.
		String[] parts = path.split("[/\\\\]");
		for (int i = 0; i < parts.length; i++) {
			if ("..".equals(parts[i].trim())) {
				return true;
			}
		}
		return false;
	}


    /**
     * Compares canonical paths, so ".", ".." and symbolic links are resolved before the test.
     * Throws IOException when a path cannot be canonicalized.
     */
    private static boolean isWithinFolder(String base, String filePath) throws IOException {
        String basePath = new File(base).getCanonicalPath();
        String target = new File(filePath).getCanonicalPath();
        // The trailing separator stops a sibling folder with a longer name from passing. Base
        // "/data/arch" gives the prefix "/data/arch/", so "/data/archive/x.cls" is rejected and
        // "/data/arch/x.cls" is accepted.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // The base folder itself also counts as inside.
        return target.equals(basePath) || target.startsWith(prefix);
    }
 
    private Hashtable SEDU(Hashtable params, DHTMLSession dhtmlSession, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        long st=0l;
        long ne=0l;
        Hashtable retHashtable = new Hashtable();
    	String ARCHIVE_PRE_EXTEND = ".cls.xml";
    	String ARCHIVE_POS_EXTEND = ".cls";
    	String ARCHIVE_GOT_EXTEND = ".clx";
    	String DYN_REPORT_EXTEND = ".rpt";
    	boolean isDynamicFilePath = true;
        try {
            String rptName = (String) params.get("report_name");
            String rpt_set_id = (String) params.get("folder_name");
            String targetFolder = (String) params.get("select_directory_name");
            String cat_name = (String) params.get("catalog_name");
            String description = DHTMLUtil.decode((String) params.get("description_name"));
            String strCheckSort = (String) params.get("check_savesort");
            String strCheckFilter = (String) params.get("check_savefilter");
            String noCloseStr = (String) params.get("save_no_close");
            String isCloseStr = (String) params.get("is_close");
            String cat_filePathFromService = (String) params.get("catalogrealpath");
            String reportCatalog = (String) params.get("catalogonlyname");
            String source_dir = (String) params.get("sourcedir");
            if(source_dir == null){
            	source_dir = "";
            }
            String postfix = (String) params.get("postfix");
            // A missing or empty postfix defaults to ".cls".
            if(postfix == null || postfix.equals("")){
        	   postfix = ARCHIVE_POS_EXTEND;
            }
            String overwriteReport = (String) params.get("overwritereport");
            // A missing or empty overwritereport defaults to "false".
            if(overwriteReport == null || overwriteReport.equals("")){
       		 overwriteReport = "false";
       	    }
            String show_save_message = (String) params.get("show_save_message");
           boolean linkCatalog = (Boolean.valueOf((String)params.get("linkCatalog"))).booleanValue();
        	    
        	boolean bShowMessage = "true".equals(show_save_message);
            if(!bShowMessage)
            	GetImageType(bShowMessage, dhtmlSession, rptSet);
            boolean isNew = rptSet.isNewReport();
			
            boolean doSaveSort = "true".equals(strCheckSort);
            boolean doSaveFilter = "true".equals(strCheckFilter);
            boolean saveSubreports = "true".equals(params.get("save_subreports"));
            if (JDLog.isAd())
            {
                JDLog.indent("value use for saveas");
                JDLog.print("report_name=" + rptName);
                JDLog.print("folder_name=" + rpt_set_id);
                JDLog.print("select_directory_name=" + targetFolder);
                JDLog.print("catalog_name=" + cat_name);
                JDLog.print("description_name=" + description);
                JDLog.print("linkCatalog=" + linkCatalog);
                JDLog.print("check_savesort=" + strCheckSort);
                JDLog.print("check_savefilter=" + strCheckFilter);
                JDLog.print("isNew=" + isNew);
                JDLog.print("save_no_close_string=" + noCloseStr);
                JDLog.print("is_close_string=" + isCloseStr);
                JDLog.print("catalog_real_path=" + cat_filePathFromService);
                JDLog.print("catalog_only_name=" + reportCatalog);
                JDLog.print("source_dir=" + source_dir);
                JDLog.print("postfix=" + postfix);
                JDLog.deIndent("value use for saveas");
            }
            
            HttpRptServer server = DHTMLHttpUtil.getHttpRptServer(null);
            String srcPath = null;
            String archivePath = null;
            try {
                ExResourceManager rsMgr = (ExResourceManager)server.getResourceManager();
                srcPath = rsMgr.getRealPathOfNode(dhtmlSession.getUserName(),targetFolder);
                archivePath = rsMgr.getArchivePath(dhtmlSession.getUserName());
            } 
            catch (Exception ex3) {
                srcPath = null;
            }

            JetRptObject sortObj = null;
            // A blank catalog_name falls back to catalogonlyname.
            if(cat_name==null||cat_name.trim().length()==0)
            	cat_name = reportCatalog;
            String targetPath = null;
            boolean isContain =server.getResourceManager().getPathInfo(dhtmlSession.getUserName(),targetFolder).isDynamic();
            String archiveFilePath = null;
            
            // The report is written straight into the folder's real path only when that path was
            // resolved and the folder is dynamic. Otherwise it goes under the user's archive path.
            // A failed lookup above leaves srcPath null, which selects the archive branch.
            if(srcPath != null && !srcPath.trim().equals("") && isContain){
            	archiveFilePath = rptName;
            }
            else{
            	isDynamicFilePath = false;
            	int pos = rptName.lastIndexOf(".");
                if(pos != -1)
                {
                	int first_pos = rptName.indexOf(ARCHIVE_PRE_EXTEND);
                	if(first_pos > 0){
                		pos = first_pos;
                	}
                	archiveFilePath = rptName.substring(0,pos) + rptName.substring(pos);
                }
                else
                	archiveFilePath = rptName;	
            }

            
            String saveFilePath = archivePath + File.separator + archiveFilePath;
            String path = null;
            
            // a dynamic target folder is saved directly to its real path
            if(isDynamicFilePath)
            	 saveFilePath = srcPath + File.separator + archiveFilePath;
            String saveBase = isDynamicFilePath ? srcPath : archivePath;
            // A save path that resolves outside its base folder stops the save before any
            // subreport is copied or the report is written. The catch below wraps this JDException
            // again. The check runs only when the base is non-empty.
            if(saveBase != null && saveBase.length() > 0 && !isWithinFolder(saveBase, saveFilePath))
            	throw new JDException();
    	              
            JDLog.indent("send to DesignService");
            if (JDLog.isTrace(5))
                JDLog.trace(5, 5910291);
            if (JDLog.isTrace(5))
                JDLog.trace(5, 34930205, "" + rptSheet.getRptSetId());
            if (JDLog.isTrace(5))
                JDLog.trace(5, 34930224, "" + doSaveSort);
            if (JDLog.isTrace(5))
                JDLog.trace(5, 34930225, "" + doSaveFilter);
            if (JDLog.isTrace(5))
                JDLog.trace(5, 34930226, "" + saveFilePath);
            JDLog.deIndent("send to DesignService");
             // Timing starts before the subreport copies, so the traced duration covers the copies
             // as well as saveAs.
             st = System.currentTimeMillis();
           
            String[] sub_report_names = DHTMLService.getInstance().getSubReportKeys(rptSheet.getRptSetId(),rptSheet.getRptId());
            // Subreport files are copied only when the sheet has more than one key. Each copy goes
            // next to the saved report under its own file name, before saveAs runs. For example,
            // saveFilePath "/arch/u/Sales.cls" and subreport "/src/Sub1.cls" give
            // "/arch/u/Sub1.cls".
            if (sub_report_names.length > 1) {
            	String targetPathForSubReport = null;
            	String saveFilePathForSubReport = null;
            	String targetSubReportName = null;
		    	String targetSubReportPath = null;
		    	String sourceSubReportPath = null;
		    	String sourceSubReportName = null;
		    	// saveFilePath always contains File.separator, since both ways of building it
		    	// above insert one.
		    	int index = saveFilePath.lastIndexOf(File.separator);
		    	targetPathForSubReport  = saveFilePath.substring(0, index);
		    	saveFilePathForSubReport  = saveFilePath.substring(index + 1, saveFilePath.length());
            	for(int i = 0; i < sub_report_names.length; i++){
	            	// Null keys are skipped.
	            	if(sub_report_names[i] != null){
		     		   	sourceSubReportName = ASCENDING.getReport(rptSheet.getRptSetId(), rptSheet.getRptId(), sub_report_names[i]).getReportset().getFullFileName();
		     		   	// The subreport's full file name must contain File.separator. Otherwise
		     		   	// substring(0, -1) throws and the whole save fails.
		     		   	int index1 = sourceSubReportName.lastIndexOf(File.separator);
		     		   	sourceSubReportPath  = sourceSubReportName.substring(0, index1);
		     		   	String subReportName = sourceSubReportName.substring(index1 + 1, sourceSubReportName.length());
		     		   	targetSubReportPath = targetPathForSubReport + File.separator + subReportName;
		     		   	DHTMLUtil.copyFile(sourceSubReportName, targetSubReportPath);
	            	}
            	}
		    	
            }
            ASCENDING.saveAs(rptSheet.getRptSetId(), doSaveFilter, doSaveSort, saveFilePath);
            ne=System.currentTimeMillis();
            if (JDLog.isTrace(4))
				JDLog.trace(4, 34920015, "" + (ne - st));  
            

            if(!isDynamicFilePath){
		    	DHTMLUtil.addResource(dhtmlSession.getUserName(),targetFolder,(byte)0, cat_name,rptName, saveFilePath,dhtmlSession.enableLinkCatalogMode(),linkCatalog, description);
		    	// Keeps the text after the last '/'. "a/b/c.cat" gives "c.cat", and a name without
		    	// '/' is kept whole.
		    	String finalCatalogFileName = cat_name.substring(cat_name.lastIndexOf('/') + 1,cat_name.length());
		    	String finalCatalogName = reportCatalog;
		    
		    	boolean isLinkToSchedule;
		    	// This reduces to "link-catalog mode is on and linkCatalog was requested". Only in
		    	// that case is the catalog not registered as a separate resource.
		    	if(dhtmlSession.enableLinkCatalogMode() && (!dhtmlSession.enableLinkCatalogMode() || linkCatalog))
		    		isLinkToSchedule = false;
		    	else
		    		isLinkToSchedule = true;
		    
		    	// A second, type 2 resource for the catalog is added to the target folder only
		    	// when all of these hold: the report moves to another folder, the catalog's real
		    	// path and name are non-blank, and the report name does not end in ".clx".
		    	if(isLinkToSchedule && !source_dir.equals(targetFolder) && !cat_filePathFromService.trim().equals("") && cat_name != null && !cat_name.equals("") && rptName.lastIndexOf(ARCHIVE_GOT_EXTEND) != rptName.length() - ARCHIVE_GOT_EXTEND.length()){
		    		DHTMLUtil.addResource(dhtmlSession.getUserName(),targetFolder,(byte)2, targetFolder + "/"+ finalCatalogFileName, finalCatalogFileName,cat_filePathFromService,false,false, "");
		    	}
            }
            
            retHashtable.put("targeturi","actionjsp/saveresult.jsp");
            
            if(isNew && "true".equals(isCloseStr))
            {
            	retHashtable.put("save_result_type","saveas_and_close");
            }
            else{
            	retHashtable.put("save_result_type","saveas");
            }
            
            // When save_no_close is present, it overrides the choice above. "true" keeps the
            // report open; any other value closes it.
            if(noCloseStr != null)
            {
	           if(noCloseStr.equals("true")){
	              retHashtable.put("save_result_type","saveas");
	           }
	           else
	              retHashtable.put("save_result_type","saveas_and_close");
            }
            // The catalog moves to targetFolder under its own file name. linkCatalog instead keeps
            // the report set's current catalog.
            String newCatalog = targetFolder + "/" +cat_name.substring(cat_name.lastIndexOf("/")+1,cat_name.length()) ;
            if(linkCatalog) 
            	newCatalog = rptSet.getCatalogName();
            rptSet.setPathAfterSaveAs(saveFilePath,newCatalog,targetFolder + "/" + rptName);
            rptSet.setIsFirstOpen(false);
            
            
        } 
        catch (Exception ex5) {
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910045, ex5);
            }
            throw new JDException(ex5);
        }
        return retHashtable;

    }
    
    private Hashtable TRUE(Hashtable params, DHTMLSession dhtmlSession, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable retHashtable = new Hashtable();
        
        try{
        	String toolbarId = (String)params.get("CurrentToolBarId");
			String checked = (String)params.get("checked");
			// checked must be present; a missing value throws and is rethrown as JDException. Only
			// exactly "true" enables the toolbar.
			boolean enable = checked.equals("true");
			rptSheet.setUsedToolbar(toolbarId, enable);
        }catch(Exception ex){
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910026, ex);
            }
            throw new JDException(ex);
        }
        return retHashtable;

    }
    
    /**
     * Returns false when no field name can be resolved for the clicked object, or when a text
     * field has an empty BindColumn. Returns true otherwise. A null order sends no sort type.
     */
    private boolean TotalPageNum(Hashtable params, DHTMLRptSheet rptSheet, String objName, String order) throws ConditionException, JDException {
        String sessionId = rptSheet.getSessionId();
        String rptSetId = rptSheet.getRptSetId();
        String rptId = rptSheet.getRptId();
        String sub_key = (String)params.get("engine_keyword");
        String fldName = null;
        boolean isNeedToTraversal = true;
        String oName;
        
        JRObjectResult jrresult = rptSheet.getRstObj(objName);
        JetRptObject template = (JetRptObject)jrresult.getTemplate();
        JetRptObject subReportObj = template;
     
        String[] orderArr = null;
        if (order != null) {
            orderArr= new String[] { order };
        }
        // A crosstab header is sorted by its own column at once, without walking up the parents.
        if((Object)template instanceof JetRptCTHdDBField) {
            oName = ((JetRptCTHdDBField)(Object)template).getColumnName(jrresult);
            URI_IS_TOPN(params, (JetRptCTHdDBField)(Object)template, new String[] { oName }, orderArr);
            return true;
        }
            
        // walk up from the clicked object to the container that owns the sort
        while(!(subReportObj instanceof JetRptReport)) {            
            // A detail row takes the field name only from a database field. It also stops any
            // group panel further up from being used, so the sort then goes to the enclosing
            // section or table.
            if ((Object)subReportObj instanceof JetRptTableDetail 
                || (Object)subReportObj instanceof JetRptDetailPanel) {               
                if(template instanceof JetRptDBField) {
                    fldName = DisplayNames.getMappingName(sessionId, rptSetId, rptId,(DSDBField)jrresult,null);                      
                }
                isNeedToTraversal = false;
            }
            else if (isNeedToTraversal && (Object)subReportObj instanceof JetRptGroupPanel) {
                if((Object)template instanceof JetRptSystemField) {
                    fldName = ((JetRptSystemField)(Object)template).getColumnName(jrresult);
                }
                else if(template instanceof JetRptDBField) {
                    fldName = DisplayNames.getMappingName(sessionId, rptSetId, rptId,(DSDBField)jrresult,null);
                }
                else if((Object)template instanceof JetRptTextField){
                    oName = (String)((JetRptTextField)(Object)template).getPropertyByName("BindColumn").getObject();
                    if(oName != null && !oName.equals("")){
                        fldName = oName;
                    }
                    else
                        return false;
                }
                
                if (fldName == null) {
                    // When the clicked object gave no name, the group's groupBy column is used.
                    // When that is blank too, the name is looked up from blColumnName.
                    fldName = ((JetRptGroupPanel)(Object)subReportObj).groupBy.get();
                    if(fldName == null || fldName.trim().equals("")) {
                        fldName = DisplayNames.getMappinNameByBlname(sessionId, rptSetId, rptId, sub_key, subReportObj.getInstName(), ((JetRptGroupPanel)(Object)subReportObj).blColumnName.get());
                    }
                }
                break;
            }
            else if (subReportObj instanceof JetRptSectionObject 
                || subReportObj instanceof JetRptNewTable) {
                if((Object)template instanceof JetRptTextField){
                    oName = (String)((JetRptTextField)(Object)template).getPropertyByName("BindColumn").getObject();
                    if(oName != null && !oName.equals("")){
                        fldName = oName;
                    }
                    else
                        return false;
                }
                break;  
            }
            subReportObj = (JetRptObject)subReportObj.getParent();
        }
        if (fldName == null)
            return false;

        if ((Object)subReportObj instanceof JetRptGroupPanel) {
            URI_SUBREPORTKEY(params, (JetRptGroupPanel)(Object)subReportObj, new String[] { fldName }, orderArr);
        }
        else if (subReportObj instanceof JetRptNewTable) {
            URI_ORDER(params, (JetRptNewTable)subReportObj, new String[] { fldName }, orderArr);
        }
        else if (subReportObj instanceof JetRptSectionObject) {
            URI_OPERATE(params, (JetRptSectionObject)subReportObj, new String[] { fldName }, orderArr);
        }
        
        return true;    
    }
    
    protected void doFilterOnExit(Hashtable params, DHTMLSession dhtmlSession, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable retHashtable = new Hashtable();
        try {
            // The flag is removed so it is not passed on with the filter parameters. Dataset
            // requests use code 47; all others use 9.
            String strIsDataSet = (String)params.remove(DHTMLConstant.URI_ISDATASET);
            int frCode = 9;
            if(strIsDataSet != null && strIsDataSet.equals("true")) {
                frCode = 47;            
            }
           
            Hashtable doFilterParams = DHTMLAssembler.getDoFilterParams(ASCENDING,params);
            String sub_report_key = (String)params.get("resumeAction");
            FILTER_MAIN_REPORT_KEY(dhtmlSession.getSessionId(), rptSet.getRptSetId(), rptSheet.getRptId(), frCode, doFilterParams, retHashtable, sub_report_key);
        }
        catch (Exception ex5) {
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910036, ex5);
            }
            throw new JDException(ex5);
        }
    }
    
    
    private void URI_COLUMN(DHTMLSession dhtmlSession, DHTMLRptSheet rptSheet) {
    	if (dhtmlSession.showMasterReport && rptSheet.hasDetail()) {
	    	rptSheet.setHeightLight(rptSheet.getMDTarget().resetCursor(ASCENDING.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId()), rptSheet.getCurPageNum()));
    	}
    }
    
    protected Hashtable doSort(Hashtable params, DHTMLSession dhtmlSession, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable retHashtable = new Hashtable();
        retHashtable.put("refreshDIVs", "|report||mainmenu||mainmenu||commontoolbar||toctree|");
        retHashtable.put("targeturi", "actionjsp/refresh.jsp");
        
        
        // Runs outside the try block, so its failures are neither logged nor wrapped here.
        RptToolkit.pushSortParam(rptSet, params);
        
        try {
            String sessionid = (String)params.get("sessionid");
            String rptsetid = (String)params.get("rptsetid");
            String rptname = (String)params.get("rptname");
            String isDataSet = (String)params.get("dsid");
            Object order = params.get(DHTMLConstant.URI_ORDER);
            String subReportKey = (String)params.get(DHTMLConstant.URI_SUBREPORTKEY);
            Hashtable val = new Hashtable();
            // Both spellings of the ids are stored because the handlers read different keys.
            // URI_ISDATASET reads "rpt_set_id" and "rpt_name", while URI_IS_TOPN, URI_LOGIC and
            // URI_OPERATE read "rptsetid" and "rptname".
            val.put("sessionid", sessionid);
            val.put("rptsetid", rptsetid);
            val.put("rptname", rptname);
        
            val.put("rpt_set_id", rptsetid);
            val.put("rpt_name", rptname);
            if(isDataSet != null){
	            String sub_report_key = DToolkit.getSubReportKey(rptSheet, isDataSet);
                  
                if(sub_report_key != null)
                	val.put("engine_keyword", sub_report_key);

            	TotalPageNum(val, rptSheet, isDataSet, (String)order);
            }
            else {
                // The main-report key is treated like no key, so no engine_keyword is sent.
                if(subReportKey == null || subReportKey.equals(DHTMLConstant.FILTER_MAIN_REPORT_KEY))
                	subReportKey = null;
                if(subReportKey != null)
                	val.put("engine_keyword", subReportKey);
                String strIsDataSet = (String)params.remove(DHTMLConstant.URI_ISDATASET);
                // A precomputed sort_expression is used as it is. Either way, objs holds the
                // component name, the field names and the sort types, in that order.
                Object[] objs = (Object[])params.get("sort_expression");
                if(objs == null)
                   objs = DHTMLAssembler.buildDoSortParams(ASCENDING,params, sessionid, rptsetid, rptname, subReportKey);
                if(strIsDataSet != null && strIsDataSet.equals("true"))
                    URI_ISDATASET(val,(String)objs[0], (String[])objs[1], (String[])objs[2]);
                else
                    URI_COMPONENT(val,(String)objs[0], (String[])objs[1], (String[])objs[2]);
            }
        } 
        catch (Exception ex5) {
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910033, ex5);
            }
            throw new JDException(ex5);
        }   
        // Runs only after a successful sort, since any failure above has already thrown.
        URI_COLUMN(dhtmlSession,  rptSheet);
    	return retHashtable;
    }
    
    private void URI_ISDATASET(Hashtable params, String ds_name, String[] sFLDs, String[] stypes) throws ConditionException, JDException, JRScheduleException {
        int frCode = 48;
        Hashtable retHashtable = null;
        params.put("comp_name",ds_name);
        String sessionId = (String)params.get("sessionid");
        String rptSetId = (String)params.get("rpt_set_id");
        String rptId = (String)params.get("rpt_name");
        String subReportKey = null;
        // The expression is always looked up without a subreport key.
        IExpression expression = RptToolkit.getExpression(ASCENDING, rptSetId, rptId, subReportKey, ds_name);
        IExpression expre = DExpression.setSortConditions(expression, sFLDs, stypes);
        // filter_expression is set only when sort conditions produced an expression.
        if (expre != null)
            params.put("filter_expression", expre);
        String sub_report_key = (String)params.get("resumeAction");
        FILTER_MAIN_REPORT_KEY(sessionId, rptSetId, rptId, frCode, params,retHashtable, sub_report_key);
    }
    
    private void URI_COMPONENT(Hashtable params, String objName, String[] sFlds, String[] sTypes) 
    	throws ConditionException, JDException, JRScheduleException 
    {
    	JetRptObject obj = URI_TOPN_VALUE((String)params.get("rpt_set_id"),(String)params.get("rpt_name"),(String)params.get("engine_keyword"),objName);
    	if ((Object)obj instanceof JetRptGroupPanel) {
    		URI_SUBREPORTKEY(params, (JetRptGroupPanel)(Object)obj,sFlds, sTypes);
    	}
    	else if ((Object)obj instanceof JetRptDetailPanel) {	   
    		// A detail panel is sorted through its enclosing section.
    		while(!(obj instanceof JetRptSectionObject)) {
    			obj = (JetRptObject)obj.getParent();
    		}
    		URI_ORDER(params, obj, sFlds, sTypes);
    	}
    	else if((Object)obj instanceof JetRptCTHdDBField) {
    	    URI_IS_TOPN(params, (JetRptCTHdDBField)(Object)obj,sFlds, sTypes);
    	}
    	else if(obj instanceof JetRptNewTable) {
    	    URI_ORDER(params, obj,sFlds, sTypes);
    	}
    	else if (obj instanceof JetRptSectionObject) {
    	    URI_ORDER(params, obj, sFlds, sTypes);
    	}
        else
            throw new JDException();
        
    }
    
    private void URI_IS_CACHE_ACTION(Hashtable params, JetRptObject obj, String[] sFLDs, String[] stypes) throws ConditionException, JDException, JRScheduleException  {
        Hashtable retHashtable = null;
        String sessionId = (String)params.get("sessionid");
        String rptSetId = (String)params.get("rpt_set_id");
        String rptId = (String)params.get("rpt_name");
        String subReportKey = null;
        
        String compName = obj.getInstName();
        params.put("comp_name", compName);
        IExpression expression = RptToolkit.getExpression(ASCENDING, rptSetId, rptId, subReportKey, obj.getInstName());
        IExpression expre = DExpression.setSortConditions(expression, sFLDs, stypes);
        if (expre != null)
            params.put("filter_expression", expre);
        String sub_report_key = (String)params.get("resumeAction");
        FILTER_MAIN_REPORT_KEY(sessionId, rptSetId, rptId, 10, params,retHashtable, sub_report_key);
    }
    
    private void URI_IS_TOPN(Hashtable params, JetRptCTHdDBField obj, String[] sFLDs, String[] stypes) throws JDException {
        Hashtable retHashtable = null;
        String[] names = new String[1];
        String[] sfld = null;
        String[] sstyle = null;
        names[0] = obj.getInstName();
        if (sFLDs != null && stypes != null) {
            // When both arrays are given, exactly one sort type is allowed, and only the first
            // field is used.
            if(stypes.length != 1) {
                if (JDLog.isError(2)) {
                    JDLog.error(2, 2910285);
                }              
                throw new JDException(910065);
            }
            sfld = new String[1];
            sstyle = new String[1];
            // Any type other than the ascending constant, compared ignoring case, becomes
            // DESCENDING.
            if(stypes[0].equalsIgnoreCase(DHTMLConstant.ASCENDING))
                sstyle[0] = "ASCENDING";
            else
                sstyle[0] = "DESCENDING";
            sfld[0] = sFLDs[0];
        }
        else{
            // Missing fields or types send an empty sort.
            sfld = new String[0];
            sstyle = new String[0];
        }
        // comp_name is a one-element array here, unlike the other handlers, which put a single
        // name.
        params.put("comp_name",names);
        params.put("field_name",sfld);
        params.put("sort_type",sstyle);
        String sub_report_key = (String)params.get("resumeAction");
        FILTER_MAIN_REPORT_KEY((String)params.get("sessionid"),(String)params.get("rptsetid"),(String)params.get("rptname"), 67,params,retHashtable, sub_report_key);
    }
    
    private void URI_LOGIC(Hashtable params, JetRptNewTable obj, String[] sFLDs, String[] stypes) throws JDException {
        Hashtable retHashtable = null;
        params.put("comp_name",obj.getInstName());
        if(sFLDs != null && stypes != null) {           
            // The caller's stypes array is overwritten in place with the normalized names.
            for(int i = 0; i < stypes.length; i++) {
                if(stypes[i].equalsIgnoreCase(DHTMLConstant.ASCENDING))
                    stypes[i] = "ASCENDING";
                else
                    stypes[i] = "DESCENDING";
            }
        }
        else {
            sFLDs = new String[0];
            stypes = new String[0];
        }  
        params.put("field_name", sFLDs);
        params.put("sort_type", stypes);
        String sub_report_key = (String)params.get("resumeAction");
        FILTER_MAIN_REPORT_KEY((String)params.get("sessionid"),(String)params.get("rptsetid"),(String)params.get("rptname"),69, params,retHashtable, sub_report_key);
    }
    
    private void URI_OPERATE(Hashtable params, JetRptSectionObject obj, String[] sFLDs, String[] stypes) throws JDException {
        Hashtable retHashtable = null;
        params.put("comp_name",obj.getInstName());
        // A sort container is set only when both arrays are non-empty. stypes must then have at
        // least as many entries as sFLDs. Otherwise no sort_container is sent.
        if(sFLDs != null && stypes != null && sFLDs.length >= 1 && stypes.length >= 1) {
            JetRptSortContainer fTop = new JetRptSortContainer();
            for(int i = 0; i < sFLDs.length; i++) {
                fTop.add(new JetRptSort(sFLDs[i],stypes[i].equalsIgnoreCase(DHTMLConstant.ASCENDING)));
            }
            params.put("sort_container", fTop);
        }
        String sub_report_key = (String)params.get("resumeAction");
        FILTER_MAIN_REPORT_KEY((String)params.get("sessionid"),(String)params.get("rptsetid"),(String)params.get("rptname"),82, params,retHashtable, sub_report_key);
    }
    /* * Turns DHTML request tables into design service commands and returns a result table with keys
 * such as targeturi and refreshDIVs. */

        
    private void URI_ORDER(Hashtable params,JetRptObject component,
    								    String[] sortProperty,String[] sortOrder)throws JDException
    {   								
    	Hashtable res = null;
        
        params.put("comp_name", component.getInstName());
        
                    // A sort container is added only when both arrays are non-null and non-empty;
                    // otherwise only comp_name is added.
                    if(sortProperty != null && sortOrder != null) {
                        if(sortProperty.length >= 1 && sortOrder.length >= 1) {
                            JetRptSortContainer container = new JetRptSortContainer();
                            for(int i = 0; i < sortProperty.length; i++){
                                // sortOrder must have at least as many entries as sortProperty.
                                // Any order other than the ascending constant, compared ignoring
                                // case, sorts descending.
                                container.add(new JetRptSort(sortProperty[i], sortOrder[i].equalsIgnoreCase(DHTMLConstant.ASCENDING)));
                            }
                            params.put("sort_container", container );
                        }
                    }
        
        this.FILTER_MAIN_REPORT_KEY((String)params.get("sessionid"), (String)params.get("rptsetid"), (String)params.get("rptname"), 
        						82, params, res, (String)params.get("resumeAction"));
    }  
    
    private void URI_SUBREPORTKEY(Hashtable params,JetRptGroupPanel panel,
							 	    String[] sortProperty,String[] sortOrder)throws JDException
    {   								
		Hashtable res = null;
		params.put("comp_name", panel.getInstName());
		// A group panel uses only the first property and order pair, and stores the direction as
		// the text "true" or "false".
		if(sortProperty != null && sortOrder != null && sortProperty.length >= 1 && sortOrder.length >= 1){
			params.put("mapping_name",sortProperty[0]);
			params.put("is_asc",sortOrder[0].equalsIgnoreCase(DHTMLConstant.ASCENDING)?"true":"false");
		}
		this.FILTER_MAIN_REPORT_KEY((String)params.get("sessionid"), (String)params.get("rptsetid"), (String)params.get("rptname"), 
				83, params, res, (String)params.get("resumeAction"));
    }  
    
     
    
    /**
     * Fetches the report from the design service and returns the component with the given instance
     * name.
     */
    private JetRptObject URI_TOPN_VALUE(String sessionID, String rptSetID, String rptName, String instName) throws JRScheduleException{
    	JDLog.indent("send to DesignService");
    	if(JDLog.isTrace(5))JDLog.trace(5, 5910291);
    	if(JDLog.isTrace(5))JDLog.trace(5, 34930230, "" + sessionID);
    	JDLog.deIndent("send to DesignService");
        ReportRst rs = this.ASCENDING.getReport(sessionID, rptSetID, rptName);
    	
		return RptToolkit.getComponentByName(rs, instName); 
    }
    
    
	  /**
	   * Resolves a catalog image name to a URI and caches it on the report set, so markers that
	   * share an image build it only once. Returns null when the image has no data.
	   */
	  private String URI_VALUE(
				DHTMLRptSet set, DHTMLRptSheet sheet,
				String imagename,Propertiable imageProp,
				String sessionID,String rptName) throws JDException {
		String uri = set.getCatalogImagePath(imagename);
		if (uri != null) {
			// an empty cached path marks an image that is known to be missing
			if (uri.equals("")) {
				uri = null;
			}
		} else {
			Image image = (Image) imageProp.getObject();
			if (image == null) {
				// Caches the miss so later lookups of this name skip reading the image again.
				set.setCatalogImagePath(imagename, "");
				uri = null;
				DebugTrace.trace("Get Catalog Image: "+uri+" is null.");
			} else {
    			// The detected image type decides both the file extension and how the bytes are
    			// encoded into the dynamic URI.
    			int imageType = ExportRuntimeInfo
    					.resolveImageType(image, null);
    			String extension = ExportRuntimeInfo.imageExtension(imageType);
    			byte[] imageData = ExportRuntimeInfo.encodeImage(image, imageType);
    			String servletURL = DHTMLService.getInstance().getDHTMLConfig().getDHTMLServletUrl(sessionID, rptName);
    	        uri = ExportRuntimeInfo.saveDynamicFile(imageData, extension, sheet.getPath(), false, servletURL,ExportRuntimeInfo.createResourceQueryMap(sessionID, rptName, sheet.getRptId()), servletURL, sessionID);
    			set.setCatalogImagePath(imagename, uri);
			}
		}
		return uri;
	}
      
      /**
       * Appends an icon or shadow entry such as icon:{uri:"..",dimension:[20,12]}, with a trailing
       * comma. The width and height values are read from the marker properties named by width and
       * height.
       */
      private void VALUE_NAME(StringBuffer content,
      							 DSMarker marker,
      							 DHTMLRptSet set,DHTMLRptSheet sheet,
      							 Propertiable imageProp,
      							 String sessionID,String rptName,
      							 String width,String height) throws JDException{
         String uri = imageProp.toString();
         // a value without a scheme names a catalog image
         if(uri.indexOf(":")==-1){
        	 uri = URI_VALUE(set,sheet,uri,imageProp,sessionID,rptName);
         }
         // A null uri means the image has no data, so no entry is written at all.
         if(uri!=null){
            int iw = 12;
            Propertiable prop = marker.getPropertyByName(width);
            String iws = prop!=null?prop.toString():null;
            // A missing or blank size falls back to 12; any other value must parse as an integer.
            // For example, ImageWidth "20" with a blank ImageHeight gives dimension:[20,12].
            if(iws!=null && iws.trim().length()>0)iw = Integer.parseInt(iws);
            int ih = 12;
            prop = marker.getPropertyByName(height);
            String ihs = prop!=null?prop.toString():null;
            if(ihs!=null && ihs.trim().length()>0)ih = Integer.parseInt(ihs);
            
            // The key comes from the height property name: names starting with "Shadow" give a
            // shadow entry, all others give an icon entry.
            if(height.startsWith("Shadow")){
            	 content.append("shadow:{");
            }else{
            	content.append("icon:{");
            }
            
            content.append("uri:\"" + DHTMLUtil.toScriptString(uri) + "\",");
            content.append("dimension:[" + iw + "," + ih + "]");
            
            content.append("},");
         }
      }
      
      /**
       * Appends a children array of marker objects and recurses into each marker's own children. A
       * marker looks like
       * {type:"Marker",location:[lat,lng],title:"..",icon:{..},shadow:{..},children:[..],invisible:x}.
       * An empty vector still yields "children:[],".
       */
      private void VALUE_RANGE_NAME(StringBuffer content,
                                  Vector childs,
                                  DHTMLRptSet set,DHTMLRptSheet sheet,
                                                        String sessionID,
                                                        String rptName) throws JDException{
         content.append("children:[");        
         // This flag turns true once the first marker is written; later markers get a leading
         // comma. Non-marker entries are skipped and add no separator.
         boolean first = false;
         for(int i=0;i<childs.size();i++){
            Object child = childs.get(i);
            if(child instanceof DSMarker){
               if(first){
                  content.append(",");
               }else{
                  first = true;
               }
               DSMarker marker = (DSMarker)child;
               Propertiable prop = null;
               
               content.append("{type:\"Marker\",");
               
               content.append("location:["+marker.getLat()+","+marker.getLng()+"],");
               
               prop = marker.getPropertyByName("MarkTip");
               // Every marker is expected to carry a MarkTip property, since its value is read
               // without a null check.
               content.append("title:\"" + DHTMLUtil.toScriptString(prop.toString()) + "\",");
			
               prop = marker.getPropertyByName("Image");
               if(prop!=null)VALUE_NAME(content,marker,set,sheet,prop,sessionID,rptName,"ImageWidth","ImageHeight");
               
               prop = marker.getPropertyByName("Shadow");
               if(prop!=null)VALUE_NAME(content,marker,set,sheet,prop,sessionID,rptName,"ShadowWidth","ShadowHeight");
               
               prop = marker.getPropertyByName("Invisible");
               Vector subChilds = marker.getChildren();
               // Nested children are written before invisible. Each icon, shadow and children
               // entry ends in a comma, so invisible must stay last to close the object without a
               // trailing comma.
               if(subChilds!=null && subChilds.size()>0)VALUE_RANGE_NAME(content,subChilds,set,sheet,sessionID,rptName);
               // The property text is written as a raw script literal; a marker without the
               // property gets false.
               String invis = prop!=null?prop.toString():"false";
               content.append("invisible:" + invis + "");
               
               content.append("}");
            }
         }
         content.append("],");
       }
      
      
      /**
       * Builds the map data for one result object. The result must be a DSGMap whose template is a
       * JetRptGMap, or the cast fails and is rethrown as a JDException.
       */
      private Hashtable getGoogleMapData(Hashtable htParam, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
          try {
              String sessionID = (String)htParam.get("sessionid");
              String rptSetID = (String)htParam.get("rptsetid");
              String rptName = (String)htParam.get("rptname");
              String subRptKey = (String)htParam.get("dsid");
              
              DToolkit.getSubReportKey(rptSheet, subRptKey);
              String syncUsr = (String) htParam.get("uid");
              Hashtable res = new Hashtable();
              res.put("uid",syncUsr);
              
              JRObjectResult result = rptSheet.getRstObj(subRptKey);
              JetRptObject jrcomp = (JetRptObject)result.getTemplate();
              DSGMap dsmap = (DSGMap)result;
              JetRptGMap map = (JetRptGMap)jrcomp;
              
             
              StringBuffer content = new StringBuffer();
              content.append("{");
              Vector childs = dsmap.getChildren();
              if(childs!=null && childs.size()>0)VALUE_RANGE_NAME(content,childs,rptSet,rptSheet,sessionID,rptSetID);
              
              String maptype = (map.nameToProperty("MapType").toUnitString());
              // MapType is written unquoted and is the last entry, so it takes no trailing comma.
              content.append("MapType:" +maptype + ""); 

              content.append("}");
              res.put("data", content.toString());
              res.put("targeturi", "actionjsp/get_google_map_data.jsp");
              return res;
          } catch(Exception e) {
              if(JDLog.isError(2)) JDLog.error(2, 2910036,e);
              throw new JDException(e);
          }
      }
      
    
    /**
     * Filter params are taken from jrd.param.engparams if present, otherwise from the scene,
     * otherwise assembled from the request. The command is 47 when URI_ISDATASET is exactly
     * "true", else 84.
     */
    protected Hashtable doFilter(Hashtable htParam_i,
    							DHTMLSession session,
    							DHTMLRptSet rptSet,
    							DHTMLRptSheet rptSheet)
                                 throws JDException {
    
    	Hashtable res = new Hashtable();
    	RptToolkit.pushFilterParam(rptSet, htParam_i);
        try {
            String isDataset = (String)htParam_i.get(DHTMLConstant.URI_ISDATASET);
            int command = 0;
            if(isDataset != null && isDataset.equals("true")) {
                command = 47;  
            }  else {
                command = 84;
            }
          Hashtable result = (Hashtable)htParam_i.get("jrd.param.engparams"); 
         
          // without passed-in filter params, take them from the scene if there is one,
          // otherwise assemble them from the request
          if(result == null){ 
	          String sceneid = (String)htParam_i.get("sceneid");
	          UIScene uiscene = (sceneid != null) ? session.getSceneContainer().getUIScene(sceneid) : null;
	          if ( uiscene != null) {
				  // The scene must be a BSFilterScene. When a scene is found, cut_scene must be
				  // present too, because equals is called on it.
				  BSFilterScene fscene_i = (BSFilterScene)uiscene;
				  result= fscene_i.toFilterActionParameter(); 
	              if (((String)htParam_i.get("cut_scene")).equals("true")) {
	            	  // The scene is destroyed only after its parameters have been taken.
	            	  fscene_i.destroy();
	              }
          } else { 
        	  result = DHTMLAssembler.getDoFilterParams(this.ASCENDING, htParam_i); 
		  }
	    }
        this.FILTER_MAIN_REPORT_KEY((String)htParam_i.get("sessionid"), (String)htParam_i.get("rptsetid"), (String)htParam_i.get("rptname"), 
                                    command, result, res,(String)htParam_i.get("resumeAction"));
        // Each region to redraw is wrapped in bars.
        res.put("refreshDIVs", "|report||mainmenu||mainmenu||commontoolbar||toctree|");
        res.put("targeturi", "actionjsp/refresh.jsp");
        } catch (Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, 2910036,e);
            throw new JDException(e);
        } 
        
        // Runs only after the filter succeeded, because every failure above is rethrown.
        this.URI_COLUMN(session,rptSheet);
        return res;
    } 
    
    private Hashtable action(Hashtable htParam_i) throws JDException {
        try {
            Hashtable res = new Hashtable();
            DHTMLSession session = (DHTMLSession)htParam_i.get("session");
            
            String sceneid = (String)htParam_i.get("sceneid");
            UIScene uiscene = (sceneid != null) ? session.getSceneContainer().getUIScene(sceneid) : null;
            
            Hashtable htTemp = new Hashtable();
            if(uiscene != null) {
            	// The scene must be a BCFilterScene. Its expression is passed on only when it is
            	// not null.
            	BCFilterScene sceneBc = (BCFilterScene)uiscene;
            	IExpressionInfo i =  sceneBc.getIExpressionInfo();
            	if(i != null)htTemp.put("pre_expression", i);
            }  
            
            htTemp.put("comp_name", (String)htParam_i.get("comp"));
            String sessionID = (String)htParam_i.get("sessionid");
            String rptSetID = (String)htParam_i.get("rptsetid");
            String rptName = (String)htParam_i.get("rptname");
            String dsOID = (String)htParam_i.get("dsid");
            DHTMLRptSheet rptSheet = (DHTMLRptSheet)htParam_i.get("rptsheet");
            String subRptKey = DToolkit.getSubReportKey(rptSheet, dsOID);
            
            // The engine keyword is sent only when the dsid resolves to a sub report key.
            if(subRptKey != null) htTemp.put("engine_keyword", subRptKey);
           
            htTemp.put("rpt_set_id", rptSetID);
            htTemp.put("rpt_name", rptName);
            this.FILTER_MAIN_REPORT_KEY(sessionID, rptSetID, rptName, 
                                        103,htTemp,res,(String)htParam_i.get("resumeAction"));
            
            res.put("refreshDIVs", "|report||mainmenu||mainmenu||commontoolbar||toctree|");
            res.put("targeturi", "actionjsp/refresh.jsp");
            return res;
        } catch(Exception e) {
        	e.printStackTrace();
        	if(JDLog.isError(2)) JDLog.error(2, 2910048,e);
            throw new JDException(e);
        }
    }
    
    /**
     * Exports the report for printing. pageRange "all" or absent prints every page, "currentPage"
     * prints the current page, and "pages" reads a string or string array. PDF is returned as
     * bytes; HTML is written to a file and returned as a redirect URL. The remove calls consume
     * these keys from the caller's table.
     */
    private Hashtable print(Hashtable htParam_i, DHTMLSession session, DHTMLRptSet rptSet,DHTMLRptSheet rptSheet) throws JDException {
    	DHTMLService.getInstance().getDHTMLConfig();
    	long beforeSentJRD = 0;
        long afterSentJRD = 0;
        Hashtable res = new Hashtable();
        try{
	        String pageRange = (String)htParam_i.remove("pageRange");
	        String printType = (String)htParam_i.remove("printType");
	        
	        int[] pageList = null;
	        if(pageRange!=null && !pageRange.equals("all")){
	        	if(pageRange.equals("currentPage")){
	        		pageList = new int[]{rptSheet.getCurPageNum()};
	        	}else if(pageRange.equals("pages")){
	        		Object OPages = htParam_i.remove("pages");
	        		if(OPages instanceof java.lang.String)
	        			pageList = StringUtil.parseInt((String)OPages);
	        		else if(OPages instanceof java.lang.String[])
	        			pageList = StringUtil.parseInt((String[])OPages);
	        	}
	        }
			ByteArrayOutputStream content = new ByteArrayOutputStream();
            String rstPath = null;
            String id = (String)htParam_i.remove("rptsetid");
            String rptName = (String)htParam_i.remove("rptname");
            Hashtable htParam = new Hashtable();
            RuntimeInfo runt = EngineRuntimeInfo.createDefaultRuntimeInfo();
            runt.setHighPrecision(true);
            htParam.put("runtime_info", runt);
            
            htParam.put("rpt_set_id", id);
            htParam.put("rpt_name", rptName);
            if(pageList != null)htParam.put("page_number_list", pageList);
            // printType must be present, since equals is called on it directly.
            if(printType.equals("pdf")){
            	htParam.put("export_type",String.valueOf(2));
            	// PDF output goes to an in-memory stream whose bytes become downloadEntity below.
            	htParam.put("export_stream", content);
            	runt.setExportStyleGroup(this.getArchivePath(2));
            }else if(printType.equals("html")){
            	htParam.put("export_type",String.valueOf(0));
            	runt.setExportStyleGroup(this.getArchivePath(0));
           
                // The name is the report id followed by the current milliseconds, so report "r" at
                // 1000 gives "r1000.html".
                String fileName = rptSheet.getRptId() + System.currentTimeMillis() + ".html";
                rstPath = rptSheet.getPath() + File.separator + fileName;
                
                htParam.put("export_file_name",rstPath);            
                htParam.put("resolution",String.valueOf(APIUtil.getScreenResolution()));
                res.put("open_filename", fileName);
                // Browser types 0 and 5 both send 0, type 3 sends 2, and type 1 sends 1. Any other
                // type sends no browser key.
                if(rptSheet.getBrowserType() == 0 || rptSheet.getBrowserType() == 5 ) {
                	htParam.put("browser", String.valueOf(0));
                }else if(rptSheet.getBrowserType() == 3 ) {
                	htParam.put("browser", String.valueOf(2));
                }else if(rptSheet.getBrowserType() == 1) {
                 htParam.put("browser", String.valueOf(1));  
                }
                // The HTML print is a single file without TOC, hyperlinks, page numbers, chart
                // applets or drill-down files.
                htParam.put("b_toc", "false");
                htParam.put("b_no_margin", "true");
                htParam.put("b_hyperlink", "false");
                htParam.put("b_pageno", "false");
                htParam.put("b_chart_applet", "false");
                htParam.put("b_multi_file", "false");
                htParam.put("b_inc_drill_down_file", "false");
    		}
            
        	JDLog.indent("send to DesignService");
        	if(JDLog.isTrace(5))JDLog.trace(5, 5910291);
            if(JDLog.isTrace(5))JDLog.trace(5, 34930231, "" + htParam);
            JDLog.deIndent("send to DesignService");
            ReportRst outRst = this.ASCENDING.exportTo(htParam);
            
            if(JDLog.isTrace(4))JDLog.trace(4, 34920017, "" + (afterSentJRD - beforeSentJRD));
            int msg = DToolkit.getReportRstExceptionMsg(outRst);
            // A positive message code from the result is turned into an exception, which the catch
            // below logs.
            if(msg > 0) throw new JDException(DToolkit.getReportRstExceptionMsg(outRst));
            

    		
            if(printType.equals("pdf")){
            	res.put("downloadExportType",printType);
            	res.put("downloadEntity",content.toByteArray() );
            }else{    				
        		res.put("downloadExportType",printType);
        		String fileName = (String)res.get("open_filename");
        		// The path is session id, report set id, report id and file name, separated by
        		// slashes.
        		res.put("redirect_url",session.getSessionId()+"/"+rptSet.getRptSetId()+"/"+rptSheet.getRptId()+"/"+fileName);
            }
        }catch(Exception e){
        	if(JDLog.isError(2)) JDLog.error(2, 2910048, e);
        }   
        	
         return res;
    }
    
    /**
     * Any userInfoBar_status other than "true" (trimmed, ignoring case), including a missing one,
     * hides the bar.
     */
    private Hashtable activateDrillPath(Hashtable htParam_i,
    						   DHTMLSession session,
    						   DHTMLRptSet rptSet,
    						   DHTMLRptSheet rptSheet
    						   )throws JDException {
    	Hashtable res = new Hashtable();
    	 try {
             int index = 0;

             String str = (String)htParam_i.get("userInfoBar_status");
             boolean bshow = false;
             if(str != null && str.trim().equalsIgnoreCase("true")){
            	 bshow = true;
             }
             rptSet.setComponentVisible("component_UserInfoBar ", bshow);
        }catch(Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, 2910012,e);
            throw new JDException(e);

        }
    	return res;
    } 
    
    private Hashtable add(Hashtable htParam_i,
    						   DHTMLSession session,
    						   DHTMLRptSet rptSet,
    						   DHTMLRptSheet rptSheet)throws JDException {
    	Hashtable res = new Hashtable();
    	try {
    		 // Boolean.valueOf is true only for "true" ignoring case; a missing value hides the
    		 // toolbar.
    		 rptSet.setComponentVisible("component_ToolBar",
    		                                 Boolean.valueOf((String)htParam_i.get("show_toolbar")));
        }catch(Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, 2910012,e);
            throw new JDException(e);

        }	

    	return res;
	}
       
    private Hashtable addDHTMLRptSet(Hashtable htParam_i, 
    							DHTMLSession session,
    							DHTMLRptSet rptSet,
    							DHTMLRptSheet rptSheet) throws JDException {
		Hashtable res = new Hashtable();       	
    	 try {
             int index = 0;

             String str = (String)htParam_i.get("leftPanel_status");
             boolean bshow = false;
             if(str != null && str.trim().equalsIgnoreCase("true")){
            	 bshow = true;
             }
             
             // An unknown or missing leftPanelKind changes no panel.
             String strKind = (String)htParam_i.get("leftPanelKind");
             if(strKind != null && strKind.equals("toc")){
            	 rptSet.setComponentVisible("component_TOCTree", bshow);
             }else if(strKind != null && strKind.equals("dso")){
            	 rptSet.setComponentVisible("component_DSOTree", bshow);
             }else if(strKind != null && strKind.equals("toolbox")){
            	rptSet.setComponentVisible("component_Toolbox", bshow);
             }
        }catch(Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, 2910022,e);
            throw new JDException(e);

        }

    	
    	return res;
    }
  
    /**
     * The assembler's params carry the command as "op". It is removed before the params are sent
     * and must parse as an integer. Null params leave res empty.
     */
    private Hashtable addDHTMLRptSheet(Map htParam_i) throws JDException {
    	Hashtable res = new Hashtable();
    	
		try{
			Hashtable params = DHTMLAssembler.getDrillDownParams(ASCENDING, (Hashtable)htParam_i);
	    	
	    	if(params != null) {
	    		String op = (String)params.remove("op");
	    	
	    		this.FILTER_MAIN_REPORT_KEY((String)htParam_i.get("sessionid"), (String)htParam_i.get("rptsetid"), (String)htParam_i.get("rptname"), 
		               Integer.parseInt(op), params, res,(String)htParam_i.get("resumeAction"));
		       res.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar||drillfilter|");
	        	res.put("targeturi", "actionjsp/refresh.jsp");
	    	
	    	}
    	}catch(Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, -1,e);
            throw new JDException(e);
        }	
    	return res;
    }
   
    /**
     * Works the same way as the sheet handler, but its refresh list has no linkpath region.
     */
    private Hashtable addDrillPath(Map htParam_i) throws JDException {
    	Hashtable res = new Hashtable();
    	try{
	    	Hashtable params = DHTMLAssembler.getDrillUpParams(ASCENDING, (Hashtable)htParam_i);
	    	
	    	if(params != null) {
	    		String op = (String)params.remove("op");
	    	
	    		this.FILTER_MAIN_REPORT_KEY((String)htParam_i.get("sessionid"), (String)htParam_i.get("rptsetid"), (String)htParam_i.get("rptname"), 
		               Integer.parseInt(op), params, res,(String)htParam_i.get("resumeAction"));
		        res.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar||drillfilter|");
	        	res.put("targeturi", "actionjsp/refresh.jsp");
	    	}
    	}catch(Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, -1,e);
            throw new JDException(e);
        }
    	return res;
    }
  
    /**
     * Counts index detail steps from the head sheet, or from this sheet when there is no head; an
     * index of 0 selects the start sheet. The chosen sheet is highlighted and its find state
     * reset.
     */
    private Hashtable addFlyFormula(Map htParam_i,DHTMLRptSheet rptSheet) throws JDException {
    	Hashtable res = new Hashtable();
    	int index = Integer.parseInt((String)htParam_i.get("index"));
        DHTMLRptSheet rptSheet_i =  rptSheet.head();
        if(rptSheet_i == null) {
            rptSheet_i = rptSheet;
        }
        
        // walk down the detail chain to the requested sheet
        while(index-- != 0) {
            // Each detail() call must return a sheet until the count reaches zero.
            rptSheet_i = rptSheet_i.detail();
        }
        
        DHTMLRptSheet sheet = rptSheet_i;
       	sheet.setHeightLight(true);    
       	sheet.getFind().reset();
        
        // The caller's map is rewritten to point at the selected sheet.
        htParam_i.put("sessionid", sheet.getSessionId());
        htParam_i.put("rptsetid", sheet.getRptSetId());
        htParam_i.put("rptname", sheet.getRptId());
        htParam_i.put("rptsheet", sheet);
    	try{
	    	Hashtable params = null;
	    	if(params != null) {
	    		String op = (String)params.remove("op");
	    	
	    		if (null != op) {
		    		this.FILTER_MAIN_REPORT_KEY((String)htParam_i.get("sessionid"), (String)htParam_i.get("rptsetid"), (String)htParam_i.get("rptname"), 
			               Integer.parseInt(op), params, res,(String)htParam_i.get("resumeAction"));
		    		
	    		}
	    		res.put("sessionid", sheet.getSessionId());
	    		res.put("rptsetid", sheet.getRptSetId());
	    		res.put("rptname", sheet.getRptId());
	           	res.put("newWindow", new Boolean(false));
	           	res.put("targeturi", "actionjsp/changelocation.jsp");
	
	    	}
	    	return res;
    	}catch(Exception e) {
            if(JDLog.isError(2)) JDLog.error(2, 2910006,e);
            throw new JDException(e);
        }
    }
    /* * Each private handler builds an engine parameter table, passes it to FILTER_MAIN_REPORT_KEY with
 * a fixed op, and fills the returned table with "refreshDIVs" and "targeturi". Handlers that skip
 * the engine call return early with an alert result instead. */


    private Hashtable addFlyMeasure(Map theMap, boolean isMeasure) throws JDException {
        Hashtable result = new Hashtable();

        try {
            Hashtable engineParams = DHTMLAssembler.getDrillDownViewParams(this.ASCENDING, (Hashtable) theMap, isMeasure);
            // When the assembler returns null, the result comes back empty, so the engine is not
            // called and no refresh keys are set.
            if (engineParams != null) {
                String tempOP = (String) engineParams.remove("op");
                // "op" is removed from engineParams before the table is forwarded, so the op
                // travels only as the int argument and not as a parameter. If it is missing or not
                // numeric, parseInt throws and the catch below wraps it in a JDException.
                FILTER_MAIN_REPORT_KEY((String) theMap.get("sessionid"), (String) theMap.get("rptsetid"), (String) theMap.get("rptname"), Integer.parseInt(tempOP), engineParams, result, (String) theMap.get("resumeAction"));
                // Each div name sits in its own pair of bars, as in "|report|" followed by
                // "|mainmenu|", so neighbouring names meet as "||".
                result.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar||drillfilter|");
                result.put("targeturi", "actionjsp/refresh.jsp");
            }

            return result;
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910006, e);
            }

            throw new JDException(e);
        }
    }

    private Hashtable addResource(Map theMap) throws JDException {
        Hashtable result = new Hashtable();

        try {
            Hashtable engineParams = DHTMLAssembler.getCrosstabDrillParams(this.ASCENDING, (Hashtable) theMap);
            if (engineParams != null) {
                String tempOP = (String) engineParams.remove("op");
                FILTER_MAIN_REPORT_KEY((String) theMap.get("sessionid"), (String) theMap.get("rptsetid"), (String) theMap.get("rptname"), Integer.parseInt(tempOP), engineParams, result, (String) theMap.get("resumeAction"));
                result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
                result.put("targeturi", "actionjsp/refresh.jsp");
            }

            return result;
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910040, e);
            }

            throw new JDException(e);
        }
    }

    private Hashtable addRptSetId(Map theMap) throws JDException {
        Hashtable result = new Hashtable();

        try {
            Hashtable engineParams = DHTMLAssembler.getPathDrillParams(this.ASCENDING, (Hashtable) theMap);
            if (engineParams != null) {
                String tempOP = (String) engineParams.remove("op");
                FILTER_MAIN_REPORT_KEY((String) theMap.get("sessionid"), (String) theMap.get("rptsetid"), (String) theMap.get("rptname"), Integer.parseInt(tempOP), engineParams, result, (String) theMap.get("resumeAction"));
                result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
                result.put("targeturi", "actionjsp/refresh.jsp");
            }

            return result;
        } catch (Exception e) {
            if (JDLog.isError(2)) {
                JDLog.error(2, 2910040, e);
            }

            throw new JDException(e);
        }
    }

    private Hashtable append(Hashtable engineResult, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getMoveParams(engineResult);
        // Only the true branch refreshes the "report" div. The other branch reinitialises the page
        // environment from the communicator and leaves "report" out.
        if (getBrowseActionParameter(engineResult, rptSheet)) {
            result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        } else {
            rptSheet.initPageEnv(this.ASCENDING.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId()));
            result.put("refreshDIVs", "|mainmenu||toctree||commontoolbar|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        }

        // The move params were taken from engineResult before the browse check, and the engine
        // call comes after the refresh keys are set.
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 56, params, result, (String) engineResult.get("resumeAction"));
        return result;
    }

    private Hashtable base64Decode(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        String PixelX = (String) engineResult.remove("X");
        String PixelY = (String) engineResult.remove("Y");
        // X and Y arrive as whole pixel strings and are converted to inches. A missing or
        // fractional value makes parseInt throw.
        double X = Unit.convertPixelToInch(Integer.parseInt(PixelX));
        double Y = Unit.convertPixelToInch(Integer.parseInt(PixelY));
        // The plain pixel strings are replaced by two-element arrays holding the inch value and
        // "false". doAction below therefore sees only the array form.
        engineResult.put("X", new String[]{String.valueOf(X), "false"});
        engineResult.put("Y", new String[]{String.valueOf(Y), "false"});
        Hashtable result = this.doAction(engineResult, session, rptSet, rptSheet);
        if (getBrowseActionParameter(engineResult, rptSheet)) {
            result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        } else {
            rptSheet.initPageEnv(this.ASCENDING.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId()));
            result.put("refreshDIVs", "|mainmenu||toctree||commontoolbar|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        }

        return result;
    }

    private Hashtable blColumnName(Hashtable engineResult, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getRemoveParams(engineResult);
        if (getBrowseActionParameter(engineResult, rptSheet)) {
            result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar||dsotree|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        } else {
            rptSheet.initPageEnv(this.ASCENDING.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId()));
            result.put("refreshDIVs", "|mainmenu||toctree||commontoolbar||dsotree|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        }

        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 99, params, result, (String) engineResult.get("resumeAction"));
        return result;
    }

    private Hashtable booleanValue(Hashtable engineResult, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getResizeComParams(engineResult);
        // Here the engine call runs before the browse check, so getBrowseActionParameter and
        // initPageEnv see the state after the call. In append the order is reversed.
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 57, params, result, (String) engineResult.get("resumeAction"));
        if (getBrowseActionParameter(engineResult, rptSheet)) {
            result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        } else {
            rptSheet.initPageEnv(this.ASCENDING.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId()));
            result.put("refreshDIVs", "|mainmenu||toctree||commontoolbar|");
            result.put("targeturi", "actionjsp/refresh.jsp");
        }

        return result;
    }

    private Hashtable buildDoSortParams(Hashtable engineResult) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getResizeCellParams(engineResult);
        // This handler always refreshes "report" and does not consult getBrowseActionParameter.
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 58, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable canChangeByOthers(Hashtable engineResult) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getMergeTabularParams(engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 53, params, result, (String) engineResult.get("resumeAction"));
        // This list has no "toctree", unlike most handlers in this class.
        result.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable canConvertToRC(Hashtable engineResult) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getSplitTabularParams(engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 54, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable canFilterTypes(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getChangeTableColParams(engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 52, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable canRedo(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getPivotOnCrossTabParams(engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 23, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable canUndo(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        // canUndo and cancelCloseReportTask build identical params and send the same refresh list.
        // They differ only in op, 51 here and 50 there.
        Hashtable params = DHTMLAssembler.getPivotTableGroupParams(this.ASCENDING, engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 51, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable cancelCloseReportTask(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        // Same params as canUndo, but sent with op 50.
        Hashtable params = DHTMLAssembler.getPivotTableGroupParams(this.ASCENDING, engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 50, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable catName(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = null;
        // Params are built only on the first pass. When resumeAction is set, params stays null and
        // the resume value is what gets forwarded.
        if (engineResult.get("resumeAction") == null) {
            params = DHTMLAssembler.getInsertDimsOnCrossTabParams(engineResult);
            this.getAllParameters(session, engineResult, params);
        }

        // resumeAction is read from engineResult again, so a resumed call passes its value along
        // with null params.
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 25, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable catalog(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = null;
        String rptSetId;
        String rptName;
        String compName;
        String dsoName;
        String[] dbFields;
        if (engineResult.get("resumeAction") == null) {
            params = DHTMLAssembler.getInsertDBFieldsParams(this.ASCENDING, engineResult);
            this.getAllParameters(session, engineResult, params);
            rptSetId = (String) params.get("rpt_set_id");
            rptName = (String) params.get("rpt_name");
            compName = (String) params.get("comp_name");
            dsoName = (String) params.get("dhtml_view");
            dbFields = (String[]) params.get("field_names");

            // Names are unescaped in place, so the same array inside params carries the unescaped
            // names when params reaches the engine call. The first name that fails the check stops
            // the loop and returns the alert. The engine is not called, and later names are never
            // checked.
            for (int i = 0; i < dbFields.length; ++i) {
                dbFields[i] = DHTMLUtil.unescape(dbFields[i]);
                if (!this.ASCENDING.checkInsertDbfield(rptSetId, rptName, compName, dsoName, dbFields[i])) {
                    result.put("alertItem", "|invalidDBField|");
                    result.put("invalidDBField", dbFields[i]);
                    result.put("targeturi", "actionjsp/alert.jsp");
                    if (JDLog.isTrace(5)) {
                        JDLog.trace(5, 34930242, dbFields[i] + "");
                    }

                    return result;
                }
            }
        }

        // An empty field_names array passes the loop and reaches the engine call unchanged.
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 73, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||commontoolbar||dsotree|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable changeType(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = DHTMLAssembler.getRemoveDBFieldsParams(engineResult);
        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 74, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||commontoolbar||dsotree|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable checkFlyFormulaSyntax(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        Hashtable params = null;
        if (engineResult.get("resumeAction") == null) {
            params = DHTMLAssembler.getInsertGroupOnTabParams(this.ASCENDING, engineResult, rptSheet);
            this.getAllParameters(session, engineResult, params);
        }

        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 26, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable checkFlyResourceName(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable result = new Hashtable();
        // Unlike the other resumable handlers, params starts as an empty table, so a resumed call
        // forwards an empty table rather than null.
        Hashtable params = new Hashtable();
        if (engineResult.get("resumeAction") == null) {
            String sceneId = (String) engineResult.get("sceneid");
            UIScene scene = sceneId != null ? session.getSceneContainer().getUIScene(sceneId) : null;
            // Without its editor yet, the op opens it on the table; its page posts the settings as scene events (op 137) and op 165 again.
            try {
                if (scene == null)
                    return new TableGroupEditor(session.getSceneContainer(), (String) engineResult.get("com_inst_name"),
                            DToolkit.getSubReportKey(rptSheet, (String) engineResult.get("dsid"))).getUIScene(null);
            } catch (Exception e) {
                throw new JDException(e);
            }
            TableGroupEditor tableGroupEditor = (TableGroupEditor) scene;
            String rptSetId = (String) engineResult.get("rptsetid");
            String rptName = (String) engineResult.get("rptname");
            String compName = tableGroupEditor.getTableInstanceName();
            params.put("rpt_set_id", rptSetId);
            params.put("rpt_name", rptName);
            params.put("comp_name", compName);
            String subRptKey = tableGroupEditor.getSubRptKey();
            // Hashtable rejects null values, so engine_keyword is added only when a key exists.
            if (subRptKey != null) {
                params.put("engine_keyword", subRptKey);
            }

            params.put("table_infomation", tableGroupEditor.getTableInfo());
            // Everything needed from the editor is read into params before the scene is destroyed.
            scene.destroy();
        }

        FILTER_MAIN_REPORT_KEY((String) engineResult.get("sessionid"), (String) engineResult.get("rptsetid"), (String) engineResult.get("rptname"), 114, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    private Hashtable checkInsertDbfield(Hashtable engineResult, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException, ActionJump, JRScheduleException {
        Hashtable result = new Hashtable();
        Hashtable params = null;
        String sessionid = (String) engineResult.get("sessionid");
        String rptsetid = (String) engineResult.get("rptsetid");
        String rptname = (String) engineResult.get("rptname");
        if (engineResult.get("resumeAction") == null) {
            try {
                params = DHTMLAssembler.getInsertTableColumnParams(engineResult, sessionid, rptsetid, rptSheet);
                this.getAllParameters(session, engineResult, params);
            } catch (AlertMessage message) {
                return message.toHashtable();
            } catch (ConfirmDialog dialog) {
                this.getAllParameters(session, engineResult, dialog.getEngineParams());
                dialog.setEngineOP(75);
                dialog.putActionReturnParam("refreshDIVs", "|report||mainmenu||toctree||dsotree||commontoolbar|");
                dialog.putActionReturnParam("targeturi", "actionjsp/refresh.jsp");
                rptSheet.registerConfirmDialog(dialog);
                return dialog.toHashtable();
            }
        }

        FILTER_MAIN_REPORT_KEY(sessionid, rptsetid, rptname, 75, params, result, (String) engineResult.get("resumeAction"));
        result.put("refreshDIVs", "|report||mainmenu||toctree||dsotree||commontoolbar|");
        result.put("targeturi", "actionjsp/refresh.jsp");
        return result;
    }

    /**
     * Returns the nearest object in the parent chain that is a JetRptNewTable, starting with child
     * itself. Returns null when child is null or no ancestor matches.
     */
    public static JetRptNewTable getTableByChild(JetRptObject child) {
        JetRptObject obj;
        // walk up the parent chain until a table is found
        for (obj = child; obj != null && !(obj instanceof JetRptNewTable); obj = (JetRptObject) obj.getParent()) {
        }

        return (JetRptNewTable) obj;
    }


	private Hashtable clear(Hashtable params, DHTMLSession sess, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet)
			throws JDException, ActionJump {
		String action = (String) params.get("function");
		String blName = DHTMLUtil.unescape((String) params.get("blName"));
		String elemPath = DHTMLUtil.unescape((String) params.get("bcname"));

		DataSet ds = ReportTools.getDataSet(getTableByChild((JetRptObject) rptSheet.getRstObj((String) params
				.get("dsid")).getTemplate()));
		BLNode node = ObjectLogicFactory.getDataSetLogic().getRefDataElement(ds, blName);
		String qDisplayName = node.getQualifyDisplayName();
		String funcStr = action + '_' + node.getDisplayName();

		FlyResourceScopeImpl scope = new FlyResourceScopeImpl();
		scope.setResourceType(1);
		scope.setReportName(rptSheet.getRptId());
		scope.setBLName(elemPath);
		FlyMeasureInfo flyMeaInfo = null;
		DisplayName returnDisplayName = null;
		try {
			// The bare name is tried first, and a numeric suffix is added only when the bare name
			// is rejected.
			if (!ASCENDING.checkFlyResourceName(rptSet.getRptSetId(), scope, funcStr)) {
				// append a counter until the measure name is accepted
				int i = 1;
				// The loop has no bound and ends only once the design service accepts a name. The
				// first suffix tried is 1, so with funcStr "sum_Sales" the candidates run
				// "sum_Sales_1", "sum_Sales_2", and so on, and i holds the accepted suffix when it
				// breaks.
				while (true) {
					if (!ASCENDING.checkFlyResourceName(rptSet.getRptSetId(), scope, funcStr + "_" + i)) {
						i++;
					} else {
						break;
					}
				}
				flyMeaInfo = new FlyMeasureInfo(qDisplayName, funcStr + "_" + i, action);
			} else {
				flyMeaInfo = new FlyMeasureInfo(qDisplayName, funcStr, action);
			}
			returnDisplayName = ASCENDING.addFlyMeasure(rptSet.getRptSetId(), scope, flyMeaInfo);
		} catch (Throwable t) {
			throw new JDException(t);
		}

		String returnName = returnDisplayName.getBlColumnName();
		// This writes the generated column name back into the caller's params map, so the caller
		// sees it after this returns.
		params.put("fieldname", returnName);

		Hashtable ret = new Hashtable();
		Hashtable pp = new Hashtable();

		String sessionID = (String) params.get("sessionid");
		String rptSetId = (String) params.get("rptsetid");
		String rptname = (String) params.get("rptname");

		pp.put("rpt_set_id", params.get("rptsetid"));
		pp.put("rpt_name", params.get("rptname"));
		pp.put("comp_name", params.get("com_inst_name"));
		pp.put("column_index", params.get("colindex"));

		clearDrillPath(params, pp);

		// field_name must carry the name the design service returned, which may include a suffix,
		// not the name that was first requested.
		pp.put("field_name", returnName);
		FILTER_MAIN_REPORT_KEY(sessionID, rptSetId, rptname, 121, pp, ret,
				(String) params.get("resumeAction"));
		// refreshDIVs is a list of panel names, each wrapped in bars, telling refresh.jsp which
		// parts of the page to redraw.
		ret.put("refreshDIVs", "|report||mainmenu||toctree||dsotree||commontoolbar|");
		ret.put("targeturi", "actionjsp/refresh.jsp");
		return ret;
	}

	/**
	 * engine_keyword is added only when dsid is present and a sub-report key is found. Otherwise
	 * pp is left as it was and null is returned.
	 */
	private static String clearDrillPath(Hashtable params, Hashtable pp) {
		DHTMLRptSheet sheet = (DHTMLRptSheet) params.get("rptsheet");
		String dsid = (String) params.get("dsid");
		String keyword = null;
		if (dsid != null) {
			keyword = DToolkit.getSubReportKey(sheet, dsid);
			if (keyword != null) {
				pp.put("engine_keyword", keyword);
			}
		}
		return keyword;
	}

	private Hashtable clearUndoRedoStack(Hashtable params, DHTMLSession sess, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet)
			throws JDException {
		Hashtable result = new Hashtable();
		Hashtable hts = null;

		String sessionID = (String) params.get("sessionid");
		String rptSetId = (String) params.get("rptsetid");
		String rptname = (String) params.get("rptname");
		// With no groupStyle the action code is 113; with any groupStyle value it is 112.
		int disp = null == params.get("groupStyle") ? 113 : 112;

		// Parameters are built only on the first pass. A resumed action passes null and relies on
		// resumeAction instead.
		if (params.get("resumeAction") == null)
			hts = DHTMLAssembler.getConvertTableColumnParams(params, sessionID, rptSetId);

		FILTER_MAIN_REPORT_KEY(sessionID, rptSetId, rptname, disp, hts, result, (String) params.get("resumeAction"));

		result.put("refreshDIVs", "|report||mainmenu||toctree||dsotree||commontoolbar|");
		result.put("targeturi", "actionjsp/refresh.jsp");
		return result;
	}

	private Hashtable clone(Hashtable params, DHTMLSession sess, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet)
			throws JDException {
		Hashtable ret = new Hashtable();
		Hashtable pp = null;
		// As in the other handlers, pp stays null when resuming, and getAllParameters runs only on
		// the first pass.
		if (params.get("resumeAction") == null) {
			pp = DHTMLAssembler.getReplaceTableColumnParams(params);
			getAllParameters(sess, params, pp);
		}

		FILTER_MAIN_REPORT_KEY((String) params.get("sessionid"), (String) params.get("rptsetid"),
				(String) params.get("rptname"), 98, pp, ret,
				(String) params.get("resumeAction"));
		ret.put("refreshDIVs", "|report||mainmenu||toctree||dsotree||commontoolbar|");
		ret.put("targeturi", "actionjsp/refresh.jsp");
		return ret;
	}

	private Hashtable containsKey(Hashtable params, DHTMLSession sess, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet)
			throws JDException {
		Hashtable ret = new Hashtable();
		// Unlike clone, this builds its parameters even when resumeAction is set.
		Hashtable pp = DHTMLAssembler.getRemoveTableColumnParams(params);
		FILTER_MAIN_REPORT_KEY((String) params.get("sessionid"), (String) params.get("rptsetid"),
				(String) params.get("rptname"), 76, pp, ret,
				(String) params.get("resumeAction"));

		ret.put("refreshDIVs", "|report||mainmenu||toctree||dsotree||commontoolbar|");
		ret.put("targeturi", "actionjsp/refresh.jsp");
		return ret;
	}

	private Hashtable continueRunForFilterControl(Hashtable params, DHTMLSession sess, DHTMLRptSet rptSet,
			DHTMLRptSheet rptSheet) throws JDException {
		Hashtable ret = new Hashtable();
		Hashtable pp = null;
		if (params.get("resumeAction") == null) {
			pp = DHTMLAssembler.getInsertGroupOnSectionParams(ASCENDING, params);
			getAllParameters(sess, params, pp);
		}

		FILTER_MAIN_REPORT_KEY((String) params.get("sessionid"), (String) params.get("rptsetid"),
				(String) params.get("rptname"), 27, pp, ret,
				(String) params.get("resumeAction"));
		ret.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||dsotree||commontoolbar|");
		ret.put("targeturi", "actionjsp/refresh.jsp");
		return ret;
	}

	private Hashtable convertFilterControlDef(DHTMLSession sess, Hashtable params) throws JDException {

		Hashtable ret = new Hashtable();
		Hashtable pp = null;
		if (params.get("resumeAction") == null) {
			pp = DHTMLAssembler.getInsertMeasOnCrossTabParams(params);
			getAllParameters(sess, params, pp);
		}

		FILTER_MAIN_REPORT_KEY((String) params.get("sessionid"), (String) params.get("rptsetid"),
				(String) params.get("rptname"), 24, pp, ret,
				(String) params.get("resumeAction"));
		ret.put("refreshDIVs", "|report||mainmenu||commontoolbar||dsotree|");
		ret.put("targeturi", "actionjsp/refresh.jsp");
		return ret;
	}

	private Hashtable convertFilterControlInfo(Hashtable params, DHTMLSession sess, DHTMLRptSet rptSet,
			DHTMLRptSheet rptSheet) throws JDException {
		Hashtable ret = new Hashtable();
		Hashtable pp = DHTMLAssembler.getRemoveDimsOnCrossTabParams(params);
		FILTER_MAIN_REPORT_KEY((String) params.get("sessionid"), (String) params.get("rptsetid"),
				(String) params.get("rptname"), 62, pp, ret,
				(String) params.get("resumeAction"));
		ret.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar||dsotree|");
		ret.put("targeturi", "actionjsp/refresh.jsp");
		return ret;
	}

	private Hashtable convertInchToUnit(Hashtable params, DHTMLSession sess, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet)
			throws JDException {
		Hashtable ret = new Hashtable();
		Hashtable pp = DHTMLAssembler.getRemoveGroupOnTableParams(ASCENDING, params);
		FILTER_MAIN_REPORT_KEY((String) params.get("sessionid"), (String) params.get("rptsetid"),
				(String) params.get("rptname"), 63, pp, ret,
				(String) params.get("resumeAction"));
		ret.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar||dsotree|");
		ret.put("targeturi", "actionjsp/refresh.jsp");
		return ret;
	}

	private Hashtable convertParamDesc(Hashtable params, DHTMLSession sess, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet)
			throws JDException {
		Hashtable ret = new Hashtable();
		Hashtable pp = DHTMLAssembler.getRemoveGroupOnSectionParams(ASCENDING, params);
		FILTER_MAIN_REPORT_KEY((String) params.get("sessionid"), (String) params.get("rptsetid"),
				(String) params.get("rptname"), 64, pp, ret,
				(String) params.get("resumeAction"));
		ret.put("refreshDIVs", "|report||mainmenu||linkpath||toctree||commontoolbar||dsotree|");
		ret.put("targeturi", "actionjsp/refresh.jsp");
		return ret;
	}

	private Hashtable convertPixelToInch(Hashtable params) throws JDException {

		Hashtable ret = new Hashtable();

		Hashtable pp = DHTMLAssembler.getRemoveMeasOnCrossTabParams(params);
		FILTER_MAIN_REPORT_KEY((String) params.get("sessionid"), (String) params.get("rptsetid"),
				(String) params.get("rptname"), 61, pp, ret,
				(String) params.get("resumeAction"));
		ret.put("refreshDIVs", "|report||mainmenu||toctree||commontoolbar||dsotree|");
		ret.put("targeturi", "actionjsp/refresh.jsp");
		return ret;
	}

	private Hashtable convertUnitToPixel(Hashtable params, DHTMLRptSheet rptSheet) throws JDException {
		Hashtable result = new Hashtable();
		try {
			// Going to the first page also resets the TOC scroll position to 0,0.
			rptSheet.setCurPageNum(1);
			result.put("TOCX", "0");
			result.put("TOCY", "0");
			result.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
			result.put("targeturi", "actionjsp/refresh.jsp");
			return result;
		} catch (Exception ex) {
			if (JDLog.isError(2)) {
				JDLog.error(2, 2910024, ex);
			}
			throw new JDException(ex);
		}
	}

	private Hashtable copyFile(Hashtable params, DHTMLRptSheet rptSheet) throws JDException {
		Hashtable result = new Hashtable();
		try {
			int curPageNum = rptSheet.getCurPageNum();
			// There is nothing before page 1, so an empty map is returned with no refresh or
			// target keys. Page 3 goes back to 2.
			if (curPageNum <= 1) {
				return result;
			} else {
				curPageNum--;
				rptSheet.setCurPageNum(curPageNum);
			}
			result.put("TOCX", "0");
			result.put("TOCY", "0");
			result.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
			result.put("targeturi", "actionjsp/refresh.jsp");
			return result;
		} catch (Exception ex) {
			if (JDLog.isError(2)) {
				JDLog.error(2, 2910007, ex);
			}
			throw new JDException(ex);
		}
	}

	private Hashtable copyTo(Hashtable params, DHTMLRptSheet rptSheet) throws JDException {
		Hashtable result = new Hashtable();
		try {
			// indent and deIndent must stay paired around the trace block. The isTrace guards keep
			// the string concatenation from running when tracing is off.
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
			Communicator comm = ASCENDING
					.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId());
			int totalPageNum = rptSheet.getTotalPageNum(comm);
			int curPageNum = rptSheet.getCurPageNum();
			// A total of -1 means the page count is not known yet. Fetching the next page and then
			// asking again gives the total a chance to become known before the bounds check.
			if (totalPageNum == -1) {
				rptSheet.getDSPage(comm, curPageNum + 1);
				totalPageNum = rptSheet.getTotalPageNum(comm);
			}
			if (totalPageNum != -1) {
				// On the last page, a non-pipeline sheet returns without refreshing the report. A
				// pipeline sheet stays on the same page and still refreshes it. With a total of 5,
				// page 4 moves to 5, and page 5 stays at 5.
				if (curPageNum >= totalPageNum) {
					if (!rptSheet.isPipeLineMode()) {
						result.put("refreshDIVs", "|mainmenu||commontoolbar|");
						result.put("targeturi", "actionjsp/refresh.jsp");
						return result;
					} else {
						rptSheet.setCurPageNum(curPageNum);
					}
				} else {
					rptSheet.setCurPageNum(curPageNum + 1);
				}
			} else {
				rptSheet.setCurPageNum(curPageNum + 1);
			}
			result.put("TOCX", "0");
			result.put("TOCY", "0");
			// In on-demand and pipeline modes, the TOC tree is refreshed along with the report.
			if (rptSheet.isOnDemandMode() || rptSheet.isPipeLineMode()) {
				result.put("refreshDIVs", "|report||mainmenu||commontoolbar||toctree|");
			} else {
				result.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
			}
			result.put("targeturi", "actionjsp/refresh.jsp");
			return result;
		} catch (Exception ex) {
			if (JDLog.isError(2)) {
				JDLog.error(2, 2910027, ex);
			}
			throw new JDException(ex);
		}
	}

	private Hashtable createDefaultRuntimeInfo(Hashtable params, DHTMLRptSheet rptSheet) throws JDException {
		Hashtable ht = new Hashtable();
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
			Communicator comm = ASCENDING
					.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId());
			int totalPageNum = rptSheet.getTotalPageNum(comm);
			if (totalPageNum == -1) {
				// Fetching page -1 is used here to make the total page count known before the
				// current page is set to it.
				rptSheet.getDSPage(comm, -1);
				totalPageNum = rptSheet.getTotalPageNum(comm);
			}
			rptSheet.setCurPageNum(totalPageNum);
			ht.put("TOCX", "0");
			ht.put("TOCY", "0");

			// These modes also refresh the report-set bar when jumping to the last page.
			if (rptSheet.isOnDemandMode() || rptSheet.isPipeLineMode()) {
				ht.put("refreshDIVs", "|report||mainmenu||commontoolbar||toctree||rptsetbar|");
			} else {
				ht.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
			}
			ht.put("targeturi", "actionjsp/refresh.jsp");
			return ht;
		} catch (Exception ex) {
			if (JDLog.isError(2)) {
				JDLog.error(2, 2910021, ex);
			}
			throw new JDException(ex);
		}
	}

	private Hashtable createParameterFormEnv(Hashtable params, DHTMLRptSheet rptSheet) throws JDException {
		Hashtable ht = new Hashtable();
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
			Communicator comm = ASCENDING
					.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId());
			int totalPageNum = comm.getPhysicalTotalPageNum();

			int pn = 1;
			try {
				// A missing pn reaches parseInt as null and throws NumberFormatException, so it
				// takes the same error path as a non-numeric value.
				pn = Integer.parseInt((String) params.get("pn"));
			} catch (NumberFormatException ex) {
				if (JDLog.isError(2)) {
					JDLog.error(2, 2910226);
				}
				throw new JDException(910226);
			}
			rptSheet.setCurPageNum(pn);
			ht.put("TOCX", "0");
			ht.put("TOCY", "0");
			if (rptSheet.isOnDemandMode() || rptSheet.isPipeLineMode()) {
				ht.put("refreshDIVs", "|report||mainmenu||commontoolbar||toctree|");
			} else {
				ht.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
			}
			ht.put("targeturi", "actionjsp/refresh.jsp");
			return ht;
		} catch (Exception ex) {
			if (JDLog.isError(2)) {
				JDLog.error(2, 2910034, ex);
			}
			throw new JDException(ex);
		}
	}

	private Hashtable searchNext(Hashtable params, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
		Hashtable result = new Hashtable();
		Search search = rptSheet.getSearch();
		Find find = rptSheet.getFind();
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
		int nPos = rptSheet.getCurPageNum();
		Communicator comm = ASCENDING.getCommunicator(rptSet.getRptSetId(), rptSheet.getRptId());
		int searchRe = find.find(comm, search, nPos);
		// Code 1 moves to the page the search found and turns on highlighting. Codes 2, 3 and 4
		// show an alert and put the sheet back on the page the search started from. Any other code
		// returns an empty map.
		switch (searchRe) {
		case 1: {
			rptSheet.setCurPageNum(find.targetPage);
			rptSheet.setHeightLight(true);
			result.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
			result.put("targeturi", "actionjsp/refresh.jsp");
			break;
		}
		case 4: {
			result.put("alertItem", "|invalidValue|");
			result.put("targeturi", "actionjsp/alert.jsp");
			rptSheet.setCurPageNum(nPos);
			break;
		}
		case 2: {
			result.put("alertItem", "|searchFail|");
			result.put("targeturi", "actionjsp/alert.jsp");
			rptSheet.setCurPageNum(nPos);
			break;
		}
		case 3: {
			result.put("alertItem", "|searchFinished|");
			result.put("targeturi", "actionjsp/alert.jsp");
			rptSheet.setCurPageNum(nPos);
			break;
		}
		default: {
		}
		}
		return result;
	}

	
	/**
	 * Set search parameters and create search object.
	 * @param refreshAll whether column and value are given by name rather than by index
	 * @throws JRScheduleException
	 * @return refresh parameters for the search panel
	 */
	private Hashtable currentTimeMillis(Hashtable params, DHTMLSession session, DHTMLRptSet rptSet,
									  DHTMLRptSheet rptSheet, boolean refreshAll) 
		throws JRScheduleException {
        Find find = rptSheet.getFind();
		find.targetObj = null;
		find.targets = new Vector();
		find.targetPage = 0;
		Hashtable jsonParams = new Hashtable(); 
		String isContent = (String)params.get(DHTMLConstant.ISCONTENT);
		String isMatchCase = (String)params.get(DHTMLConstant.ISMATCH_CASE);
		String isWholeWord = (String)params.get(DHTMLConstant.ISWHOLE_WORD);
		String isUp = (String)params.get(DHTMLConstant.ISUP);
		String isAll = (String)params.get(DHTMLConstant.ISALL);
		String columnName = (String)params.get(DHTMLConstant.COLUMN_NAME);
		String valueRangeName = (String)params.get(DHTMLConstant.VALUE_RANGE_NAME);
		String valueName = (String)params.get(DHTMLConstant.VALUE_NAME);
		String content = (String)params.get(DHTMLConstant.CONTENT);
        String dsid = (String)params.get("dsid");
		String isRangeAll = (String)params.get(DHTMLConstant.ISRANGEALL);
		boolean isOnLoad = "true".equals(params.get("isonload"));
		String isHighLightAllText = (String)params.get("isHighLightAll");
		boolean isHighLightAll = isHighLightAllText == null ? false : isHighLightAllText.equals("true");
		
		Search search = rptSheet.getSearch();
		if (search == null) {
			search = new Search(ASCENDING, session, rptSet, rptSheet);
			rptSheet.setSearch(search);
		} else {
			search.refreshColumns();
		}
		if (isContent != null) {
			search.setIsContent(Boolean.valueOf(isContent));
		}
		if (isMatchCase != null) {
			search.setIsMatchCase(Boolean.valueOf(isMatchCase));
		}
		if (isWholeWord != null) {
			search.setIsWholeWord(Boolean.valueOf(isWholeWord));
		}
		if (isUp != null) {
			search.setIsUp(Boolean.valueOf(isUp));
		}
		if (isAll != null) {
			search.setIsAll(Boolean.valueOf(isAll));
		}
		if (columnName != null) {
			if(refreshAll)
				search.setColumn(columnName);
			else 
				search.setColumnIndex(columnName);
		}
		if (valueRangeName != null) {
			search.setValueRangeIndex(valueRangeName);
		}
		if (valueName != null) {
			if (refreshAll)
				search.setValue(valueName);
			else
				search.setValueIndex(valueName);
			search.setIsAll(false);
		}
		if (content != null) {
			search.setContent(DHTMLUtil.decode(content));
		}
		if (dsid != null) {
            search.setDsid(rptSheet, dsid);
		}
		if (isRangeAll != null) {
			search.setRangeAll(Boolean.valueOf(isRangeAll));
		}
		if (isHighLightAllText != null) {
			if(isHighLightAll)
				search.setHighLightAll(true);
			else
				search.setHighLightAll(false);
		}
		String refreshArray = search.refreshArray(isOnLoad);
		
		jsonParams.put("refreshDIVs", "|search|");
		jsonParams.put(DHTMLConstant.REFRESH_ARRAY, refreshArray);
		jsonParams.put("targeturi", "actionjsp/refresh.jsp");

		return jsonParams;
	}
	
	private boolean currentToolBarId(Hashtable params, DHTMLRptSheet rptSheet) {
		String isContent = (String)params.get(DHTMLConstant.ISCONTENT);
		String isMatchCase = (String)params.get(DHTMLConstant.ISMATCH_CASE);
		String isWholeWord = (String)params.get(DHTMLConstant.ISWHOLE_WORD);
		String isUp = (String)params.get(DHTMLConstant.ISUP);
		String columnName = (String)params.get(DHTMLConstant.COLUMN_NAME);
		String valueName = (String)params.get(DHTMLConstant.VALUE_NAME);
		String content = (String)params.get(DHTMLConstant.CONTENT);
		Search search = rptSheet.getSearch();
		// if current search option does not match to request
		// return <code>true</code> value, otherwise - <code>false</code>
		return search == null || search.isContent() != Boolean.valueOf(isContent).booleanValue()
                || search.isMatchCase() != Boolean.valueOf(isMatchCase).booleanValue() || search.isWholeWord() !=
                Boolean.valueOf(isWholeWord).booleanValue() || search.isUp() != Boolean.valueOf(isUp).booleanValue()
                || !search.isContent() && columnName != null && !search.getColumn().equals(columnName) ||
                !search.isContent() && valueName != null && !search.getTarget().equals(valueName) ||
                search.isContent() && content != null && !search.getTarget().equals(content);
	}
	
	/**
	 * One step search.
	 * @return result of searching the next match
     * @throws JDException, JRScheduleException
	 */
	private Hashtable oneStepSearch(Hashtable params, DHTMLSession session, DHTMLRptSet rptSet, 
									DHTMLRptSheet rptSheet) 
		throws JDException, JRScheduleException {
		// check if search option is changed
		if (currentToolBarId(params, rptSheet)) {
			// if changed set search params - create new search
			currentTimeMillis(params, session, rptSet, rptSheet, true);
		} 
		// run search
		return searchNext(params, rptSet, rptSheet);
	}
	
    private Hashtable deIndent(Hashtable pageURL2Hashtable, DHTMLSession session, DHTMLRptSet rptSet,
									 DHTMLRptSheet rptSheet) 
		throws JDException {
        Hashtable returnTable = new Hashtable();
        Hashtable filtertable = DHTMLAssembler.getRotateCrossTabParams(pageURL2Hashtable);
        String sessionid = (String) pageURL2Hashtable.get("sessionid");
        String rptsetid = (String) pageURL2Hashtable.get("rptsetid");
        String rptname = (String) pageURL2Hashtable.get("rptname");
        String resumeAction = (String) pageURL2Hashtable.get("resumeAction");
        
        int actionID = 22;
        
        FILTER_MAIN_REPORT_KEY(sessionid, rptsetid, rptname, actionID, filtertable, returnTable, resumeAction);
        returnTable.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
        returnTable.put("targeturi", "actionjsp/refresh.jsp");
        return returnTable;
    }
    
    private Hashtable decode(Hashtable pageURL2Hashtable, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) throws JDException {
        Hashtable returnTable = new Hashtable();
        Hashtable filtertable = DHTMLAssembler.getRotateTableParams(pageURL2Hashtable);
        String sessionid = (String) pageURL2Hashtable.get("sessionid");
        String rptsetid = (String) pageURL2Hashtable.get("rptsetid");
        String rptname = (String) pageURL2Hashtable.get("rptname");
        String resumeAction = (String) pageURL2Hashtable.get("resumeAction");
        
        int actionID = 89;
        
        FILTER_MAIN_REPORT_KEY(sessionid, rptsetid, rptname, actionID, filtertable, returnTable, resumeAction);
        returnTable.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
        returnTable.put("targeturi", "actionjsp/refresh.jsp");
        return returnTable;
    }

    private Hashtable deployReport(Hashtable pageURL2Hashtable) throws JDException {
        Hashtable returnTable = new Hashtable();
        Hashtable filtertable = DHTMLAssembler.getNavigatorParams(pageURL2Hashtable);
        String sessionid = (String) pageURL2Hashtable.get("sessionid");
        String rptsetid = (String) pageURL2Hashtable.get("rptsetid");
        String rptname = (String) pageURL2Hashtable.get("rptname");
        String resumeAction = (String) pageURL2Hashtable.get("resumeAction");
        
        int actionID = 68;
        
        FILTER_MAIN_REPORT_KEY(sessionid, rptsetid, rptname, actionID, filtertable, returnTable, resumeAction);
        returnTable.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
        returnTable.put("targeturi", "actionjsp/refresh.jsp");
        return returnTable; 
    }
    
	private Hashtable destroy(Hashtable pageURL2Hashtable, DHTMLRptSheet rptSheet) {
		Hashtable result = new Hashtable();
		rptSheet.setLocked(true);
		return result;
	}
	private Hashtable detail(Hashtable pageURL2Hashtable, DHTMLRptSheet rptSheet) {
		Hashtable result = new Hashtable();
		String username = (String) pageURL2Hashtable.get("username");
		String password = (String) pageURL2Hashtable.get("password");
		
		String isPassed = "false";
		HttpRptServer httpRptServer = DHTMLHttpUtil.getHttpRptServer(null);
		if (httpRptServer.getHttpUserSessionManager().getAuthenticator().isValidUser(ServerEnv.getActiveRealm(), username, password)) {
		    isPassed = "true";
		    rptSheet.setLocked(false);
		} else if (httpRptServer.getHttpUserSessionManager().getAuthenticator().isValidAdminUser(ServerEnv.getActiveRealm(), username, password)) {
		    isPassed = "true";
		    rptSheet.setLocked(false);
		}
		
		result.put("isPassed", isPassed);
		result.put("targeturi", "actionjsp/unlockscreen.jsp");
		return result;
	}
 
	private Hashtable setRecordNumber(Hashtable hashtable, DHTMLSession session,
                                      DHTMLRptSet rptSet, DHTMLRptSheet rptSheet) 
	{
		Hashtable returnTable = new Hashtable();
		if(rptSheet.isRsd()){
			rptSheet.rsdDSPages.clear();
		}
		int limited = -1;
		String limitedText = (String) hashtable.get("recordnumberval");
		if(limitedText != null) {
			limited = Integer.parseInt(limitedText);
		}
		rptSet.recordNumber = limited;
		this.ASCENDING.setLimitedRecords(rptSet.getRptSetId(),limited);
		
		returnTable.put("refreshDIVs", "|report||mainmenu||commontoolbar||toctree|");
		returnTable.put("targeturi", "actionjsp/refresh.jsp");
		if(rptSheet.isPipeLineMode()){
			getAllReportsOnlyInRootPath(session, rptSet,rptSheet);
		}
		return returnTable;
	}
	
	private Map zoom(Map hashtable, DHTMLRptSheet rptSheet) 
	{
		Map returnTable = new Hashtable();
		int newZoom = Integer.parseInt((String)hashtable.get("val"));
		rptSheet.setZoom(newZoom);
		double dZoom = (double) newZoom;
		double defZoom = 100.0;
		double defZoomRatio = dZoom / defZoom;
		int newResolution = (int) (defZoomRatio * rptSheet.getDefResolution());
		rptSheet.setCurResolution(newResolution);
		returnTable.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
		returnTable.put("targeturi", "actionjsp/refresh.jsp");
		
		return returnTable;
	}
	
	private Hashtable dispatch(Hashtable pageURL2Hashtable, DHTMLSession session, DHTMLRptSet rptSet, DHTMLRptSheet rptSheet)
		throws JDException
	{
		Hashtable returnTable = new Hashtable();

		Hashtable filtertable = null;
		try {
			filtertable = new Hashtable();
			
			String compName = (String)pageURL2Hashtable.get("inst_name");
			String engineKey = (String)pageURL2Hashtable.get("subReportKey");
			if(engineKey != null && (engineKey.equals("") || engineKey.equalsIgnoreCase("null"))) {
			    engineKey = null;
			}
            String visible = (String) pageURL2Hashtable.get("hidden");

			String sessionid = (String) pageURL2Hashtable.get("sessionid");
			String rptsetid = (String) pageURL2Hashtable.get("rptsetid");
			String rptname = (String) pageURL2Hashtable.get("rptname");
			String resumeAction = (String) pageURL2Hashtable.get("resumeAction");
			Hashtable compAttr = new Hashtable();
	        compAttr.put("Invisible",visible);
	        compAttr.put("Suppressed", visible);
			filtertable.put("rpt_set_id", rptSheet.getRptSetId());
			filtertable.put("rpt_name", rptSheet.getRptId());
			filtertable.put("comp_name", compName);
			filtertable.put("properties", compAttr);
			if (engineKey != null)
				filtertable.put("engine_keyword",engineKey);
			
			int actionID = 11;

	        FILTER_MAIN_REPORT_KEY(sessionid, rptsetid, rptname, actionID, filtertable, returnTable, resumeAction);
	        resetPipeLinePage(rptSheet);
	        returnTable.put("refreshDIVs", "|mainmenu||commontoolbar||dsotree||toctree||report|");
	        returnTable.put("targeturi", "actionjsp/refresh.jsp");
		} catch (Exception e) {
			throw new JDException(e);
		}

		return returnTable;
	}
	private Hashtable doAction(Hashtable pageURL2Hashtable, DHTMLSession session, final DHTMLRptSet rptSet, final DHTMLRptSheet rptSheet) 
		throws JDException
	{
        Hashtable returnTable = new Hashtable();
        Hashtable filtertable = null;

		
		try {
			filtertable = new Hashtable();
			
			Hashtable compAttr = new Hashtable();
			Hashtable propMarks = new Hashtable();
			Hashtable propsChangeby = new Hashtable();
			
			boolean isSetRenderer = false;
			Hashtable renderProperties = new Hashtable();
			Hashtable renderMarks = new Hashtable();
			int renderType = -1;

			String compAttrName = "";

			String dsid = (String)pageURL2Hashtable.get("dsid");
            String ainstName = (String) pageURL2Hashtable.get("inst_name");
			String aurl = (String)pageURL2Hashtable.get(DHTMLConstant.URI_COMPONENT);
			String aurlkey = (String)pageURL2Hashtable.get("subkey");
			if(aurl != null && (aurl.equals("") || aurl.equalsIgnoreCase("null"))) {
				aurl = null;
			}
			if(aurlkey != null && (aurlkey.equals("") || aurlkey.equalsIgnoreCase("null"))) {
				aurlkey = null;
			}
            Object rptObjOrPage = null;
			String engineKey = null;
            if((dsid != null) && (dsid.length() > 0)) {
            	  if (dsid.equals("REPORT_PAGE_PANEL")) {
                    rptObjOrPage = rptSheet.getPagePanel(rptSheet.getRptSetId(), rptSheet.getRptId(), aurl, aurlkey);
                } else if(dsid.equals("REPORT_PANEL")){
                    rptObjOrPage = rptSheet.getReportPanel();
                } else {
                    rptObjOrPage = (JetRptObject)rptSheet.getRstObj(dsid).getTemplate();
                    if(!(rptObjOrPage instanceof JetRptSubReport)){
                    	engineKey = DToolkit.getSubReportKey(rptSheet, dsid);
                    }
                }
            }
            String compName = null;
            if(ainstName != null) {
            	if(rptObjOrPage instanceof JetRptChartPlatform){
            		JetRptChartPlatform chartPlatForm = (JetRptChartPlatform)rptObjOrPage;
            		Vector v = chartPlatForm.getChildren();
            		int len = v.size();
            		for(int i=0;i < len;i++) {
            			JetRptChartComponent chartComp = (JetRptChartComponent)v.get(i);
            			if(chartComp.getInstName().equals(ainstName)) {
            				rptObjOrPage = chartComp;
            				break;
            			}
            		}
            		
            	} else if(rptObjOrPage instanceof JetRptGroupHeaderPanel || rptObjOrPage instanceof JetRptGroupFooterPanel) {
            		JetRptObject rptObj = (JetRptObject)rptObjOrPage;
            		JetRptObject tempRptObj = (JetRptObject)rptObj.getParent();
            		if(tempRptObj.getInstName().equals(ainstName)) {
            			rptObjOrPage = tempRptObj;
            		}
            	} else {
                	rptObjOrPage = DHTMLAssembler.getComponent(this.ASCENDING,rptSheet, ainstName, dsid);
            	}
            }
            Enumeration enumer = pageURL2Hashtable.keys();
            compName = ((JetRptObject) rptObjOrPage).getInstName();
            
            while(enumer.hasMoreElements()){
    			JetProperty property = null;
            	compAttrName = (String)enumer.nextElement();
    			Boolean mark = null;
    			// Look the property up on the renderer first.
    			if (rptObjOrPage instanceof Renderable) 
    			{
    				RptRenderer renderer = ((Renderable) rptObjOrPage).getCurrentUsedRenderer();		
    				JetRptObject renderObject = null;
    				int curRenderType = -1;
    				if(pageURL2Hashtable.get("customize_rendertype")!=null){
    					curRenderType = Integer.parseInt((String) pageURL2Hashtable.get("customize_rendertype"));
    				}
    				if ((renderer.getRenderType()==curRenderType)){
    					renderObject = (JetRptObject) renderer;
    				}
    				else{
    					isSetRenderer = true;
    					renderType = curRenderType;
    					renderObject = getAdhocResourceManager(curRenderType);
    				}
    				if (renderObject != null)
    				{
    					property = renderObject.nameToProperty(compAttrName);		
    				}
    			}
    			// It's not a renderer property.
    			if(property == null) {
    				property = ((JetRptObject)rptObjOrPage).nameToProperty(compAttrName);
    			}
    			
    			if(property != null) {
	    			String[] propValues = (String[])pageURL2Hashtable.get(compAttrName);
			        propValues[0] = DHTMLUtil.decode(propValues[0]);
	    			String propMarkText = propValues[1];
	    			// make corresponding relationship between the properties and the suppression.
	    			if("Invisible".equalsIgnoreCase(compAttrName)) {
	    			    compAttr.put("Suppressed", propValues[0]);
	    			}
	    			// mark
	    			if (propMarkText.equals("true")) mark = Boolean.TRUE;
	    			if (propMarkText.equals("false")) mark = Boolean.FALSE;

	    			// image property
	    			if(property.getPropType()==7) {
	    				AdhocResourceManager adhocResourceManager = UserDataToolkit.getAdhocResourceManager();
	    				String[] imagepaths = (String[])pageURL2Hashtable.get("CatalogPath");
	    				String imagePath = "";
	    				if(imagepaths != null) {
	    					imagePath = DHTMLUtil.decode(imagepaths[0]);
	    					int index = imagePath.lastIndexOf(File.separator);
	    					if(index > 0) {
	    						imagePath = imagePath.substring(0 , index);
	    					}
	    				} else {
	    					continue;
	    				}

	    				String[] imageurls = (String[])pageURL2Hashtable.get("ImageUrl");
	    				if(imageurls == null || imageurls[0].length() == 0) {
	    					try {
	    						adhocResourceManager.copyTo(session.getUserName(),"",propValues[0],imagePath);
	    					} catch (Exception e) {
	    						if(JDLog.isError(2)) {
	    							JDLog.error(2,e);
	    						}
	    						throw new JDException(e);
	    					}
	    				}
	    			}
	    			
	
	    			// color property
	    			if(property.getPropType()==2){
	    			    propValues[0] = propValues[0].replaceFirst("#","0x");	
	    			    if(!propValues[0].startsWith("0x") && !propValues[0].equals("Transparent") && !propValues[1].equalsIgnoreCase("true")) {
	    			        propValues[0] = "0x" +propValues[0];
	    			    }
	    			    if(propValues[0].equalsIgnoreCase("0xTransparent") && !propValues[1].equalsIgnoreCase("true")) {
	    			       propValues[0] = "Transparent"; 
	    			    }
	    			}
	    			
	    			
	    			String propValue;
	    			if (propValues[1].equalsIgnoreCase("true")) {
	    				propValue = propValues[0];	
	    			}
	    			else {
	    				// do unit convert:
	    				if(property.canChangeByOthers()){
	    				}
	    				if((Object) property instanceof JetUnitNumber){
	    					  Double dblPropValue = new Double(propValues[0]);
	    					  // font sizes are given in points
	    					  if(compAttrName.indexOf("FontSize")!= -1) {
	    						  propValue = String.valueOf(Unit.convertInchToUnit(dblPropValue.doubleValue()/72d));
	    					  }
	    					  else{
		    					   propValue = String.valueOf(Unit.convertInchToUnit(dblPropValue.doubleValue()));	    						  
	    					  }
	    				}
    					else { 
	    					propValue = propValues[0];
	    				}
	    				if(rptObjOrPage instanceof JetRptSystemField){
	    					if(compAttrName.equals("FieldType")) {
	    						JetRptSystemField systemField = (JetRptSystemField) rptObjOrPage;
	    						Vector vector = ReportFormat.getMoreFormat(JetRptSystemField.getColDescForType(systemField.fieldType.intValue()));
	    						systemField.nameToProperty("Format").set((String)vector.elementAt(0));
	    					}
	    				}
	    			}
					if (rptObjOrPage instanceof Renderable) 
					{
						RptRenderer renderer = ((Renderable) rptObjOrPage).getCurrentUsedRenderer();		
						JetRptObject renderObject = null;
						int curRenderType = -1;
						if(pageURL2Hashtable.get("customize_rendertype")!=null){
							curRenderType = Integer.parseInt((String) pageURL2Hashtable.get("customize_rendertype"));
							if ((renderer.getRenderType()==curRenderType)){
								renderObject = (JetRptObject) renderer;
							}
							else{
								renderType = curRenderType;
								renderObject = getAdhocResourceManager(curRenderType);
							}
						}
						else{
							curRenderType = renderer.getRenderType();
							renderObject = (JetRptObject) renderer;
						}
						if (renderObject != null)
						{
							property = renderObject.nameToProperty(compAttrName);		
		    				if(property != null) {
		    					if((Object) property instanceof JetUnitNumber){
		    						renderProperties.put(compAttrName,new Integer(propValue));
		    					}
		    					else {
		    						renderProperties.put(compAttrName,propValue);
		    					}
			    				renderMarks.put(compAttrName,mark);
		    					if (rptSet.isUseDyFormula)
		    						propsChangeby.put(compAttrName, new Integer(2));
		    					else
		    						propsChangeby.put(compAttrName, new Integer(0));
		    				}
		    				else {
				    			compAttr.put(compAttrName,propValue);
				    			propMarks.put(compAttrName,mark);
			    				if (rptSet.isUseDyFormula)
			    					propsChangeby.put(compAttrName, new Integer(2));
			    				else
			    					propsChangeby.put(compAttrName, new Integer(0));
		    				}
						}
					}
					else{
						// It's not a renderer property.
						if(rptObjOrPage instanceof JetRptMultiValueContainer && compAttrName.equalsIgnoreCase("SelectedValues")){
							Object[] values = DHTMLWebAction.splitStr(propValue +',', ",");
							Vector v = new Vector();
							for(int i=0;i<values.length;i++){
								v.add((String)values[i]);
							}
							compAttr.put(compAttrName,v);
						}else{
							compAttr.put(compAttrName,propValue);
						}
		    			propMarks.put(compAttrName,mark);
	    				if (rptSet.isUseDyFormula)
	    					propsChangeby.put(compAttrName, new Integer(2));
	    				else
	    					propsChangeby.put(compAttrName, new Integer(0));
					}
    			}
            }
 
            if(compAttr.size() > 0 || renderProperties.size()>0 || isSetRenderer)  {
				filtertable.put("rpt_set_id", rptSheet.getRptSetId());
				filtertable.put("rpt_name", rptSheet.getRptId());
				filtertable.put("comp_name", compName);
				if (compAttr.size() > 0)
				{
					NBSP.ConvertValueSpace(compAttr);
					filtertable.put("properties", compAttr);
					filtertable.put("marks", propMarks);
					filtertable.put("changeby_flag", propsChangeby);
				}
				if (renderProperties.size()>0)
				{
					filtertable.put("render_properties", renderProperties);
					filtertable.put("render_marks", renderMarks);
					filtertable.put("changeby_flag", propsChangeby);
				}
				if(renderType != -1){
					filtertable.put("render_type", String.valueOf(renderType));
				}
				// set engine key
				if (engineKey != null)
					filtertable.put("engine_keyword",engineKey);
				
				String sessionid = (String) pageURL2Hashtable.get("sessionid");
				String rptsetid = (String) pageURL2Hashtable.get("rptsetid");
				String rptname = (String) pageURL2Hashtable.get("rptname");
				String resumeAction = (String) pageURL2Hashtable.get("resumeAction");
				
	            int actionID = 11;
	            
	            FILTER_MAIN_REPORT_KEY(sessionid, rptsetid, rptname, actionID, filtertable, returnTable, resumeAction);
	            resetPipeLinePage(rptSheet);
	            String noRefresh = (String) pageURL2Hashtable.get("NoRefresh");
	            
	            if (noRefresh == null ? false : noRefresh.equals("true")) {
					rptSheet.initPageEnv(this.ASCENDING.getCommunicator(rptSheet.getRptSetId(), rptSheet.getRptId()));
					returnTable.put("refreshDIVs", "|mainmenu||commontoolbar||dsotree||toctree|");
			        returnTable.put("targeturi", "actionjsp/refresh.jsp");
	            } else {
	            	returnTable.put("refreshDIVs", "|report||mainmenu||commontoolbar||dsotree||toctree|");
			        returnTable.put("targeturi", "actionjsp/refresh.jsp");
	            }
            }
		} catch (Exception e) {
			throw new JDException(e);
		}

		return returnTable;
	}

    /**
     * judge whether expand or collapse a crosstab.
     */
    private void doConfirm(Hashtable paramHt, DHTMLRptSheet rptSheet) {
	Object crosstabDsIds = paramHt.get("dsid");
	Object state = paramHt.get(DHTMLConstant.CROSSTAB_EXPAND_PROPERTY);
	// dsid arrives as an array when several crosstabs are sent and as a single string otherwise.
	// The expand values are read by the same index, so there must be at least as many of them as
	// ids.
	if (crosstabDsIds instanceof String[]) {
	    String[] dsids = (String[]) (String[]) crosstabDsIds;
	    String[] expands = (String[]) (String[]) state;
	    for (int i = 0; i < dsids.length; i++) {
		// Only the exact CROSSTAB_EXPANDED value expands; any other value collapses.
		Boolean expand = new Boolean(expands[i]
			.equals(DHTMLConstant.CROSSTAB_EXPANDED));
		rptSheet.setExpandCrosstabState(dsids[i], expand);
	    }
	} else if (crosstabDsIds instanceof String) {
	    String dsid = (String) crosstabDsIds;
	    String expand = (String) state;
	    rptSheet.setExpandCrosstabState(dsid, new Boolean(expand
		    .equals(DHTMLConstant.CROSSTAB_EXPANDED)));
	}

    }

    /**
     * get the new status of dialog, then set it.
     */
    private void doFilter(Hashtable paramHt, DHTMLRptSheet rptSheet) {
	String dlgName = (String) paramHt.get("dlgname");
	Object status = paramHt.get("status");
	DHTMLService srv = DHTMLService.getInstance();
	srv.setDlgStatus(rptSheet.getSessionId(), rptSheet.getRptSetId(), rptSheet.getRptId(),
		dlgName, status);
    }

    /**
     * Applies the selected style to a component of the report.
     * @param paramHt
     * @param session
     * @param rptSetInstance
     * @param rptSheet
     * @return
     * @throws JDException
     */
    private Hashtable doubleValue(Hashtable paramHt,
	    DHTMLSession session, DHTMLRptSet rptSetInstance, DHTMLRptSheet rptSheet) throws JDException {

	Hashtable targetUrl = new Hashtable();
	int action = 88;
	try {
	    String rptSetId = rptSetInstance.getRptSetId();
	    String rptName = rptSheet.getRptId();
	    String styleName = (String) paramHt.get("selectedStyle");
	    String dsObjId = (String) paramHt.get("componentName");
	    String styleInherit = (String) paramHt.get("isInheritStyle");
	    String replaceDefaultStyle = (String) paramHt
		    .get("isReplaceCurrent");
	    String dsId = (String) paramHt.get("dsId");
	    String keyword = DToolkit.getSubReportKey(rptSheet, dsId);
	    // With no component named, the report id is used, or the template instance name of the
	    // result object for dsId when there is one.
	    if (dsObjId == null || dsObjId.equals("")) {
		dsObjId = rptName;
		JRObjectResult returnedObj = rptSheet.getRstObj(dsId);
		if (returnedObj != null) {
		    DSTemplatible obj = returnedObj.getTemplate();
		    if (obj != null) {
			dsObjId = obj.getInstName();
		    }
		}
	    }
	    
	    if (styleName == null)
		    styleName = "";
	    
	    // Drops the "(Default)" marker and everything after it. Example: "Corporate(Default)"
	    // becomes "Corporate".
	    if (styleName.indexOf("(Default)") != -1)
		    styleName = styleName.substring(0, styleName
				    .indexOf("(Default)"));
	    
	    // Only the exact string "true" keeps a flag on; null, "TRUE" and anything else become
	    // "false".
	    if(!"true".equals(styleInherit)) {
		styleInherit="false";
	    }

	    if(!"true".equals(replaceDefaultStyle)) {
		replaceDefaultStyle="false";
	    }	

	    // Choosing "Inherit_Style" turns inheritance on whatever the request flag said.
	    if (styleName.equals("Inherit_Style")) {
		    styleInherit = "true";
	    } 
	    String styleFilePath = DHTMLUtil.getStyleFilePath(styleName);
	    if (keyword != null) paramHt.put("engine_keyword", keyword);
	    paramHt.put("rpt_set_id", rptSetId);
	    paramHt.put("rpt_name", rptName);
	    paramHt.put("style_name", styleFilePath);
	    paramHt.put("comp_name", dsObjId);
	    paramHt.put("style_inherit", styleInherit);
	    paramHt.put("replace_current_style", replaceDefaultStyle);
	    JDLog.indent("send to DesignService");
	    if (JDLog.isTrace(5)) {
		    JDLog.trace(5, 5910291);
	    }
	    if (JDLog.isTrace(5)) {
		    JDLog.trace(5, 34930212,
						    rptSetId + "");
	    }
	    if (JDLog.isTrace(5)) {
		    JDLog.trace(5, 34930213, rptName
			    + "");
	    }
	    if (JDLog.isTrace(5)) {
		    JDLog.trace(5, 34930304,
		    	styleFilePath + "");
	    }
	    
	    JDLog.deIndent("send to DesignService");
	    // These ids come from the request keys, not from the report set and sheet read above.
	    String sessionId = (String) paramHt.get("sessionid");
	    String rptSetId123 = (String) paramHt.get("rptsetid");
	    String rptname123 = (String) paramHt.get("rptname");
	    // style unchanged: only refresh the panels
	    if (styleFilePath == null || (styleFilePath.equals(styleName)&&!styleFilePath.equals("Inherit_Style"))) {
		targetUrl.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
		targetUrl.put("targeturi", "actionjsp/refresh.jsp");
		return targetUrl;
	    }
	    
	    FILTER_MAIN_REPORT_KEY(sessionId,rptSetId123,rptname123,action,paramHt,targetUrl,(String)paramHt.get("resumeAction"));
	    targetUrl.put("refreshDIVs", "|report||mainmenu||commontoolbar|");
	    targetUrl.put("targeturi", "actionjsp/refresh.jsp");
	    
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, 2910064, e);
	    }
	    throw new JDException(e);
	}
	return targetUrl;

    }
    
    /**
     * A style given without a path separator is placed in the directory of the first style list
     * entry. It gets ".css" unless it already ends in ".css" or ".xsd"; the suffix is added even
     * when the list is empty. Example: "blue" with a first entry "/styles/a.css" gives
     * "/styles/blue.css". A value that already holds a separator is returned unchanged.
     */
    private String elementAt(String style)
    {
	if(style.indexOf(File.separator)==-1){
    	    String[][] value = DHTMLService.getInstance().getStyleList();
    	    if((value!=null)&&(value.length>0)){
    		String path = value[0][1].substring(0,value[0][1].lastIndexOf(File.separator)+1);
    		style = path+style;
    	    } 
    	    if(!style.endsWith(".css")&&(!style.endsWith(".xsd"))){
    		style+=".css";
    	    }
    	}
    	return style;
    }

    /**
     * Builds the URI of the value selection page for the column of the
     * given component.
     * @param paramHt
     * @param session
     * @param rptSetInstance
     * @param rptSheet
     * @return
     * @throws JDException
     */
    private Hashtable enableLinkCatalogMode(Hashtable paramHt,	    DHTMLSession session,	    DHTMLRptSet rptSetInstance, DHTMLRptSheet rptSheet) throws JDException {
	Hashtable targetUrl = new Hashtable();
	// The identity keys are removed, so paramHt no longer holds them after this call.
	String sessionId = (String) paramHt.remove("sessionid");
	String rptSetId = (String) paramHt.remove("rptsetid");
	String rptName = (String) paramHt.remove("rptname");
	try {
	    String dsid = (String) paramHt.remove("dsid");
	    String col = DToolkit.getColName(rptSheet, dsid);

	    String compid = DToolkit.getCompName(rptSheet, dsid);
	    if (JDLog.isAd()) {
		    JDLog.indent("param value");
		    JDLog.print("dsid=" + dsid);
		    JDLog.print("col=" + col);
		    JDLog.print("comp=" + compid);
		    JDLog.deIndent("param value");
	    }

	    String target = "?sessionid=" + sessionId + "&";
	    target += ("rptsetid=" + rptSetId + "&");
	    target += ("rptname=" + rptName + "&");
	    target += ("menu=" + "ture" + "&");
	    target += ("dsid=" + dsid + "&");
	    target += ("comp=" + compid + "&");
	    target += ("idx=" + 0 + "&");
	    // The single-argument URLEncoder.encode uses the platform default charset.
	    target += ("col=" + URLEncoder.encode(col));

	    target = "selectvalues.jsp" + target;

	    if (col != null && compid != null)
		    targetUrl.put("targeturi", target);
	    else
		    targetUrl.put("targeturi", null);
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, 2910038, e);
	    }
	    throw new JDException(e);
	}
	return targetUrl;
    }

    private Hashtable encode(Hashtable paramHt,	    DHTMLSession session, DHTMLRptSet rptSetInstance, DHTMLRptSheet rptSheet) throws JDException {
	Hashtable targetUrl = new Hashtable();
	boolean bool = false;
	// The flag is removed from paramHt and must be present; a missing value throws
	// NullPointerException, which is not wrapped here. Only the exact "true" counts.
	bool = ((String) paramHt
		.remove("is_digitalid_checkok"))
		.equals("true");
	if (bool)  {
	    targetUrl.put("is_digitalid_checkok", "true");
	} 
	else {
	    targetUrl.put("is_digitalid_checkok", "false");
	}
	targetUrl.put("targeturi", "actionjsp/pdf_sign_digitalID_check.jsp");
	return targetUrl;
    }

    private Hashtable encoding(Hashtable paramHt, DHTMLRptSet rptSetInstance)
    throws JDException {
	Hashtable targetUrl = new Hashtable();
	String direction = (String) paramHt.get("DIRECTION");
	// INCREASE must be an integer and may be negative; a missing or non-numeric value throws
	// NumberFormatException.
	int increase = Integer.parseInt((String) paramHt.get("INCREASE"));

	if (direction.equals("BOTTOM")) {
	    // BOTTOM moves the split between the DSO and TOC panels, so their sum stays the same.
	    // Example: DSO 200 and TOC 300 with increase 50 become 250 and 250.
	    rptSetInstance.setDSOPanelHeight(rptSetInstance
		    .getDSOPanelHeight()
		    + increase);
	    rptSetInstance.setTocPanelHeight(rptSetInstance.getTocPanelHeight() - increase);
	} else {
	    if (direction.equals("RIGHT") || direction.equals("LEFT")) {
		// RIGHT and LEFT both add increase, so the sign of INCREASE carries the direction. Any
		// other direction changes nothing but still refreshes the panel.
		rptSetInstance.setLeftPanelWidth(rptSetInstance.getLeftPanelWidth() + increase);
	    } 
	} 
	targetUrl.put("refreshDIVs", "|resizepanel|");
	targetUrl.put("targeturi", "actionjsp/refresh.jsp");

	return targetUrl;
    }

    /**
     * first save the parameters to the rptSetInstance, then convert the
     * top/bottom N values to a filter expression and call
     * FILTER_MAIN_REPORT_KEY.
     * @param paramHt
     * @param session
     * @param rptSetInstance
     * @param rptSheet
     * @return
     * @throws JDException
     */
    private Hashtable endsWith(Hashtable paramHt,
	    DHTMLSession session, DHTMLRptSet rptSetInstance, DHTMLRptSheet rptSheet) throws JDException {

	Hashtable targetUrl = new Hashtable();
	// The filter parameters are saved before the try, so they stay saved even if a later step
	// fails.
	RptToolkit.pushFilterParam(rptSetInstance, paramHt);
	try {
	    Hashtable actionParam = new Hashtable();
	    String sessionId = (String) paramHt.get("sessionid");
	    String rptSetId = (String) paramHt.get("rptsetid");
	    String rptName = (String) paramHt.get("rptname");
	    String compName = (String) paramHt.remove(DHTMLConstant.URI_COMPONENT);
	    String topNValue = (String) paramHt.remove(DHTMLConstant.URI_TOPN_VALUE);
	    String colName = (String) paramHt.get(DHTMLConstant.URI_COLUMN);

	    compName = DHTMLUtil.unescape(compName);
	    colName = DHTMLUtil.unescape(colName);
	    
	    // URI_IS_TOPN must be present; a missing value throws, and the exception is wrapped as a
	    // JDException.
	    boolean isTopN = ((String) paramHt.get(DHTMLConstant.URI_IS_TOPN)).equalsIgnoreCase("true");
	    String dsId = (String)paramHt.get("dsid");
	    // The group tree index stays 0 when no dsid is given.
	    int groupTreeIdx = 0;
	    if(dsId != null && !dsId.trim().equals(""))
	    {
		JRObjectResult rstObj = rptSheet.getRstObj(dsId);
		groupTreeIdx = equals(rstObj);
	    }
	    String keyword = DToolkit.getSubReportKey(rptSheet, dsId);
	    
	    String charset = rptSheet.encoding;
	    // The top N count must parse as an int.
	    Vector valueList = equalsIgnoreCase(rptSetId, rptName, keyword, compName, colName, groupTreeIdx,
		    Integer.parseInt(topNValue), isTopN, charset);
	    
	    // no filter has applied if topnValueList has zero count
	    if (valueList.size() == 0) {
		    // These early returns give an empty table with no refresh entries.
		    return targetUrl;
	    }
	    IExpression filterExpression = RptToolkit.getTopNIExpression(ASCENDING, sessionId, rptSetId, rptName, keyword, 
		    compName, valueList, colName);
	    if(filterExpression!=null){
    	    	actionParam.put("rpt_set_id", rptSetId);
    	    	actionParam.put("rpt_name", rptName);	    
    	    	actionParam.put("comp_name", compName);	    
    	    	actionParam.put("filter_expression", filterExpression);  
    		if(keyword!=null){
    		    actionParam.put("engine_keyword", keyword);
    		}
    	    	FILTER_MAIN_REPORT_KEY((String)paramHt.get("sessionid")
    	    			    	,rptSetId, rptName, 84, actionParam, targetUrl,(String)paramHt.get("resumeAction"));
	    } else {
		    return targetUrl;
	    }
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, 2910038, e);
	    }
	    throw new JDException(e);
	}
	// The refresh entries are added only after a filter was sent.
	targetUrl.put("refreshDIVs", "|report||mainmenu||commontoolbar||toctree|");
	targetUrl.put("targeturi", "actionjsp/refresh.jsp");
	return targetUrl;
    }
    

    /**
     * Walks up the parents to the nearest section or table object and returns its group tree
     * index. Reaching a body, a subreport or the top of the tree throws instead.
     */
    private int equals(JRObjectResult jroResult) throws Exception
    {
	while(jroResult != null)
	{
	    if(jroResult instanceof DSSection)
	    {
		break;
	    }
	    else if(jroResult instanceof DSTableObject)
	    {
		break;
	    }
	    else if(jroResult instanceof DSBody)
	    {
		jroResult = null;
		break;
	    }
	    if(jroResult instanceof DSSubReport)
	    {
		jroResult = null;
		break;
	    }
	    jroResult = (JRObjectResult)jroResult.getParent();
	}

	if(jroResult != null)
	{
	    int groupTreeIdx = -1;
	    if(jroResult instanceof DSSection)
	    {
	       groupTreeIdx = ((DSSection)jroResult).getGroupTreeIDX();
	    }
	    else if(jroResult instanceof DSTableObject)
	    {
	        groupTreeIdx = ((DSTableObject)jroResult).getGroupTreeIDX();
	    }
	    return groupTreeIdx;
	}	
	throw new Exception("getGroupTreeIDX error");
    }
    
    /**
     * Non-null values are turned into strings in the order the design service returns them. Any
     * null value is marked once by a trailing Boolean true, so the vector may end with an element
     * that is not a String. Example: values 10, null, 7 give "10", "7", Boolean.TRUE.
     */
    private Vector equalsIgnoreCase(String rptSetId, String rptName, String keyword, 
	    String compName, String colName, int groupIdx, int topNValue, boolean isTopN, String charset) throws JRScheduleException
    {
	DbValue vals[] = null;
	
	if(isTopN)
	{
	    vals = ASCENDING.getTopNValues(rptSetId, rptName, keyword, compName, groupIdx, colName, topNValue);
	}
	else
	{
	    vals = ASCENDING.getBottomNValues(rptSetId, rptName, keyword, compName, groupIdx, colName, topNValue);
	}
	
	// collect the values; a null value is marked by a trailing Boolean
	boolean hasNull = false;
	Vector topNVals = new Vector();
	if (vals != null) {
	    if (vals.length != 0)
		for (int i = 0; i < vals.length; i++) {
		    if (vals[i].isNull())
			hasNull = true;
		    else
			topNVals.add(DataTools.parseValueToString(vals[i], null));
		}
	}
	if(hasNull)
	    topNVals.add(new Boolean("true"));
	
	
	return topNVals;
	
    }
    
    
    /**
     * Handles the error result of a report request: parameter and join path
     * prompts are put into the target table, other errors are rethrown.
     */
    public void handleReportRst(DHTMLRptSet rptSetInstance, int action, ReportRst reportRst, Hashtable targetUrl)
		throws JRInvalidActionException, JDException,
		JRSInvalidParameterException {

	    
	    JRInteractionException respException = null;
	    // A missing result is reported as an error before anything else.
	    if (reportRst == null) {
		if (JDLog.isError(2)) {
		    JDLog.error(2, 2910016);
		}

		throw new JDException(910064);
	    }

	    // if reportRst has error, will throw exception and return result.
	    if (reportRst.getErrorCode() != 0) {
		    Throwable exp = reportRst.getException();

		    if (exp instanceof JRInteractionException) {
			JRInteractionException jrie = (JRInteractionException) exp;
			// Type 1 prompts are only handled when promptForParameters is set; a type 1 exception with promptForParameters unset falls
			// to the last branch and is rethrown as a JDException.
			if (jrie.getType() == 1 && rptSetInstance.promptForParameters) {
				Locale lo = DHTMLService.getInstance().getSessionLocale(rptSetInstance.getSessionId());
	    			// Parameters are sorted for the locale of the session.
	    			rptSetInstance.parametersList = ParamDescTool.getSortParameters(jrie.getSelectList(),lo);
	    			rptSetInstance.exception = jrie;
	    			List parameters = new ArrayList();
				
				for (Object o : rptSetInstance.parametersList)
				{
				    parameters.add(o);
				}
	    			parameters = getCopyInstance(parameters,rptSetInstance);
				
				
				int parametersCount = parameters.size();
				if(parametersCount > 0) {
					Hashtable boundle = new Hashtable();
					// The bundle is keyed by parameter name; when a name repeats, the later
					// parameter wins.
					for (int i = 0; i < parametersCount; i++) {
				   	     ParamDesc paramDesc = (ParamDesc) parameters.get(i);
				  	 boundle.put(paramDesc.getName(), paramDesc);						      	
				    }
					
				    if(rptSetInstance.getRptSetId()!=reportRst.getReportId())  
				    {
					rptSetInstance.detailPromptParameters = parameters;
				    }
				    targetUrl.put("parameters",boundle);
				    targetUrl.put("sceneId",((JRInteractionException)exp).getSceneId()+""); 
				}
				
				// reuse the parameters already known to the report set
				else
				{
				    // The table is created on first use. Entries that already exist under the same
				    // name are replaced.
				    if (rptSetInstance.parameters == null)
					rptSetInstance.parameters = new Hashtable();
			
				    for (int i = 0; i < rptSetInstance.parametersList.size(); i++)
				    {
					ParamDesc pd = (ParamDesc) rptSetInstance.parametersList.get(i);
					rptSetInstance.parameters.put(pd.getName(), pd);
				    }				
				    targetUrl.put("useExistingParams",new Boolean(true));
				    targetUrl.put("sceneId",((JRInteractionException)exp).getSceneId()+"");
				}
			}	
			else if (jrie.getType() == 0) {
			    targetUrl.put("joinPath", jrie.getSelectList());
			    targetUrl.put("sceneId",jrie.getSceneId()+"");
			} 

			else
			{
			    respException = (JRInteractionException)exp;
			}
		    } 
		    else if (exp instanceof NoPermissionException) {
			throw new JDException(910076);
		    }
	    
		    else if (exp instanceof JRInvalidActionException) { 
			    throw (JRInvalidActionException)exp;
		    }
		    else if (exp instanceof JRSInvalidParameterException) {
			    throw (JRSInvalidParameterException)exp;
		    }  
	    
		   // rethrow any other interaction exception
	           if(respException != null)
	           {
	               throw new JDException(respException);
	           }
	    }
    }
    
    protected void doParamWebAction(Hashtable paramHt, DHTMLSession dhtmlSessionInstance, DHTMLRptSet rptSetInstance,
	    DHTMLRptSheet rptSheetInstance) throws JDException {
	try {
	    Boolean isOpenNew = Boolean.valueOf((String) paramHt
		    .get("isOpenNew"));
	    if (!isOpenNew.booleanValue()) {

	    }
	} catch (Exception e) {
	    throw new JDException(e);
	}
    }


    private Hashtable error(int action, Hashtable paramHt,
	    	    DHTMLRptSet rptSetInstance) throws JDException {
	Hashtable targetUrl = new Hashtable();
	try {
	    // Action 85 takes the go-to-detail path; every other action is sent on as it is.
	    boolean isGoToDetail = (action == 85);
	    
	    String sessionId = (String) paramHt.get("sessionid");
	    String rptSetId = (String) paramHt.get("rptsetid");
	    String rptName = (String)paramHt.get("rptname");
	    if (isGoToDetail) {
		DHTMLService srv = DHTMLService.getInstance();
		String crtReportId = srv.getCurReportId(rptSetId);
    		DHTMLRptSheet sheet = rptSetInstance.getDHTMLRptSheet(crtReportId);
    		boolean isGotoDetailMode = sheet.isGoToDetailMode();
		
    		if(isGotoDetailMode){
    		    String mainRptSetId = rptSetInstance.getMainRptSetId();
    		    // walk up to the report set the detail chain started from
    		    while(isGotoDetailMode){
    			mainRptSetId = sheet.getRptSet().getMainRptSetId();
    			crtReportId = srv.getCurReportId(mainRptSetId);
    			sheet = srv.getDHTMLRptSet(sessionId, mainRptSetId).getDHTMLRptSheet(crtReportId);
    			isGotoDetailMode = sheet.isGoToDetailMode();
    		    }
    		    
    		    paramHt.put("GotoRptSetId", mainRptSetId);
    		    String mainCrtReportId = srv.getCurReportId(mainRptSetId);
    		    paramHt.put("GotoRptId", mainCrtReportId);
    		   
    		    paramHt = srv.backToMainReport(paramHt, sheet.getSession(), rptSetInstance);
    		    // The table returned by the service becomes the result as a whole, so no refresh
    		    // entries are added on this path.
    		    targetUrl = paramHt;
    		}
    		else
    		{
    		   // A sheet not in go-to-detail mode only gets the blank page.
    		   targetUrl.put("targeturi", "actionjsp/blank.jsp");
    		}
	    }
	    else
	    {
		int styleHelper = action;
		Hashtable actionParam = null;
		actionParam = DHTMLAssembler.getBrowseActionParameter(ASCENDING,paramHt,isGoToDetail);
		FALSE(sessionId,rptSetId,rptName,styleHelper,actionParam,targetUrl,(String)paramHt.get("resumeAction"));
		targetUrl.put("targeturi", "actionjsp/changelocation.jsp");
		targetUrl
		.put("refreshDIVs", "|report||mainmenu||linkpath||commontoolbar||toctree|");
	    }	    
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
	    		JDLog.error(2, -1, e);
	    }
	    throw new JDException(e);
	}
	return targetUrl;
    }

    private Hashtable escapeJSONString(Hashtable paramHt,
	    DHTMLRptSet rptSetInstance) throws JDException {

	Hashtable targetUrl = new Hashtable();

	try {
	    Hashtable actionParam = null;
	    actionParam = DHTMLAssembler.getBrowseActionParameter(ASCENDING,paramHt,false);
	    int action = 79;
	    String sessionId = (String) paramHt.get("sessionid");
	    String rptsetid = (String) paramHt.get("rptsetid");
	    String rptname = (String) paramHt.get("rptname"); 
	    // This method and the one below differ only in the action code they send, 79 here and 80
	    // there.
	    FALSE(sessionId, rptsetid, rptname, action, actionParam, targetUrl,(String)paramHt.get("resumeAction"));
	    targetUrl.put("targeturi", "actionjsp/changelocation.jsp");
	    targetUrl
		    .put("refreshDIVs", "|report||mainmenu||linkpath||commontoolbar||toctree|");	
	    
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, -1, e);
	    }
	    throw new JDException(e);
	}

	return targetUrl;
    }
    

    private Hashtable exception(Hashtable paramHt,
	    DHTMLRptSet rptSetInstance) throws JDException {
	
	Hashtable targetUrl = new Hashtable();

	try {
	    Hashtable actionParam = null;
	    actionParam = DHTMLAssembler.getBrowseActionParameter(ASCENDING,paramHt,false);
	    int action = 80;
	    String sessionId = (String) paramHt.get("sessionid");
	    String rptsetid = (String) paramHt.get("rptsetid");
	    String rptname = (String) paramHt.get("rptname"); 
	    FALSE(sessionId, rptsetid, rptname, action, actionParam, targetUrl,(String)paramHt.get("resumeAction"));
	    targetUrl.put("targeturi", "actionjsp/changelocation.jsp");
	    targetUrl
		    .put("refreshDIVs", "|report||mainmenu||linkpath||commontoolbar||toctree|");	
	    
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, -1, e);
	    }
	    throw new JDException(e);
	}

	return targetUrl;

    }

    private Hashtable expandItem(Hashtable paramHt, DHTMLRptSet rptSetInstance)
    	throws JDException {
	Hashtable targetUrl = new Hashtable();
	try {
	    Hashtable actionParam = null;

	    actionParam = DHTMLAssembler.getBrowseActionParameter(ASCENDING,paramHt,false);

	    int action = 81;
	    
	    // When no action parameters come back, nothing is sent, but the refresh entries and
	    // targeturi are still set.
	    if(actionParam!=null) {
		
		String sessionId = (String) paramHt.get("sessionid");
		String rptsetid = (String) paramHt.get("rptsetid");
		String rptname = (String) paramHt.get("rptname"); 

		String target = (String) paramHt.get("target");
		// With no explicit target, it is derived from the clicked object and the popupDetailLink
		// setting of the session. This needs the "rptsheet" and "session" objects in paramHt.
		if(target == null)
		{
		    DHTMLRptSheet sheet = (DHTMLRptSheet) paramHt.get("rptsheet");
		    String dsId = (String) paramHt.get("dsid");
		    JRObjectResult jro = sheet.getRstObj(dsId);
		    DHTMLSession dhtmlSession = (DHTMLSession) paramHt.get("session");
		    target = RptToolkit.getGoToDetailTarget(jro, dhtmlSession.popupDetailLink);
		}
		
		String channelId = (String) paramHt.get("channel_id");
		// channel_id is forwarded only when the request carries one.
		if(channelId != null)
		    actionParam.put("channel_id", channelId);
		targetUrl.put("target", target);
		FALSE(sessionId, rptsetid, rptname, action, 
			actionParam, targetUrl,(String)paramHt.get("resumeAction"));
	    }
	    targetUrl.put("refreshDIVs", "|report||mainmenu||linkpath||commontoolbar||toctree|");	
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, -1, e);
	    }
	    throw new JDException(e);
	}
	targetUrl.put("targeturi", "actionjsp/changelocation.jsp");
	return targetUrl;
	
    }
    
    private Hashtable exportReport(Hashtable paramHt, DHTMLRptSet rptSetInstance) throws JDException {

	Hashtable targetUrl = new Hashtable();

	try {
	    Hashtable actionParam = DHTMLAssembler.getLinkDetailParameter(paramHt);
	    FILTER_MAIN_REPORT_KEY((String) paramHt.get("sessionid"), 
		    (String) paramHt.get("rptsetid"), (String) paramHt.get("rptname"), 87, 
		    actionParam, targetUrl,(String)paramHt.get("resumeAction"));
	    // value_info is read only after the action has run. It must hold at least one entry, or
	    // get(0) throws.
	    Vector toDetailInfos = (Vector) actionParam.remove("value_info");
	    ToDetailInfo info = (ToDetailInfo)toDetailInfos.get(0);
	    if(info != null)
		    info.clear();
	    
	    targetUrl.put("refreshDIVs", "|report||mainmenu||commontoolbar||toctree|");
	    targetUrl.put("targeturi", "actionjsp/refresh.jsp");
	    
	} catch (Exception e) {
	    if (JDLog.isError(2)) {
		    JDLog.error(2, -1, e);
	    }
	    throw new JDException(e);
	}

	return targetUrl;
    }

	private Hashtable free(Hashtable params, DHTMLSession session,DHTMLRptSet rptset, DHTMLRptSheet rptsheet)
			throws JDException {
		Hashtable result = new Hashtable();
		Hashtable ACTION_PARAMETERS = new Hashtable();
		UserPreferenceManager upm = session.getDHTMLPreferenceManager();
		session.getServsPreferenceManager();
		
		int actionOP;
		String userID = session.getUserName();
		try {
			String cstyle = (String)params.get("cstyle");
			
			if( null == cstyle){
				Properties userPref = upm.getUserPreference(userID);
				cstyle = userPref.getProperty("dhtml.stylegroup");
			}

			String stylePath = DHTMLUtil.getStyleFilePath(cstyle);
			if( null == stylePath )
				stylePath = "";
			
			ACTION_PARAMETERS.put("style_name", stylePath);

			if( session.isFeatureEnabled("feature_vertical_group_header") )
				params.put("VERTICAL_TO_DETAIL", "true");
			else
				params.put("VERTICAL_TO_DETAIL", "false");
				
			actionOP = DHTMLAssembler.getInsertComponentParams(params,
					ACTION_PARAMETERS);
		} catch (AlertMessage e) {
			Hashtable ret =  e.toHashtable();
			return ret;			
		} catch (Exception e) {
			if (JDLog.isError(2))
				JDLog.error(2, 2910048,
						e);

			throw new JDException(e);
		}

		String sessionID = (String) params.get("sessionid");
		String strRptSetID = (String) params.get("rptsetid");
		String strRptID = (String) params.get("rptname");

		result.put("refreshDIVs", "|report||mainmenu||commontoolbar||toctree||dsotree|");
		result.put("targeturi", "actionjsp/refresh.jsp");

		FILTER_MAIN_REPORT_KEY(sessionID, strRptSetID, strRptID, actionOP,
				ACTION_PARAMETERS, result, (String)params.get("resumeAction"));

		return result;

	}
	
	private Hashtable fieldType(Hashtable params, DHTMLSession session, DHTMLRptSet rptset,
			DHTMLRptSheet sheet) throws JDException {
		// this Hashtable will be returned finally.
		Hashtable ret = new Hashtable();

		ret.put("refreshDIVs", "|report||mainmenu||commontoolbar||toctree|");
		ret.put("targeturi", "actionjsp/refresh.jsp");		
		try{
		    // get internal engine parameters.
		    Hashtable eParams = new Hashtable();
		    Hashtable dParams = DHTMLAssembler.getTurnToCrosstabParams(this.ASCENDING,params,sheet);
		    	    	    
		    int actionOP = (Integer)dParams.remove("op");
		    
		    String sessionID = (String) params.get("sessionid");
		    String strRptSetID = (String) params.get("rptsetid");
		    String strRptID = (String) params.get("rptname");
		    
		    FILTER_MAIN_REPORT_KEY(sessionID, strRptSetID, strRptID, actionOP, dParams, eParams,(String)params.get("resumeAction"));
		    
		}catch(Exception e){
			if(JDLog.isError(2))
				JDLog.error(2, e);
			
			throw new JDException(e);
		}

		return ret;
	}
	
	private Hashtable find(Hashtable params, DHTMLSession session, DHTMLRptSet rptset,
			DHTMLRptSheet sheet) throws JDException {
		// this Hashtable will be returned finally.
		Hashtable ret = new Hashtable();

		ret.put("refreshDIVs", "|report||mainmenu||commontoolbar||toctree|");
		ret.put("targeturi", "actionjsp/refresh.jsp");		
		try{
		    // get internal engine parameters.
		    Hashtable eParams = new Hashtable();
		    Hashtable dParams = DHTMLAssembler.getTurnToChartParams(this.ASCENDING,params,sheet);
		    	    	    
		    int actionOP = (Integer)dParams.remove("op");
		    
		    String sessionID = (String) params.get("sessionid");
		    String strRptSetID = (String) params.get("rptsetid");
		    String strRptID = (String) params.get("rptname");
		    
		    FILTER_MAIN_REPORT_KEY(sessionID, strRptSetID, strRptID, actionOP, dParams, eParams,(String)params.get("resumeAction"));
		    
		}catch(Exception e){
			if(JDLog.isError(2))
				JDLog.error(2, e);
			
			throw new JDException(e);
		}

		return ret;
	}
	
	private Hashtable get(Hashtable params, DHTMLSession session,
			DHTMLRptSet rptset, DHTMLRptSheet sheet) throws JDException {
		// this Hashtable will be returned finally.
		Hashtable ret = new Hashtable();
		
		int actionOP;
		Hashtable ACTION_PARAMETERS = new Hashtable();
		try {
			actionOP = DHTMLAssembler.getInsertComponentParams(params,
					ACTION_PARAMETERS);
		} catch (AlertMessage e) {
			Hashtable result =  e.toHashtable();
			return result;			
		} catch (Exception e) {
			if (JDLog.isError(2))
				JDLog.error(2, 2910048,
						e);

			throw new JDException(e);
		}
		FILTER_MAIN_REPORT_KEY((String) params.get("sessionid"),
				(String) params.get("rptsetid"),
				(String) params.get("rptname"), actionOP,
				ACTION_PARAMETERS, ret, (String)params.get("resumeAction"));

		ret.put("refreshDIVs", "|report||mainmenu||commontoolbar||toctree|");
		ret.put("targeturi", "actionjsp/refresh.jsp");

		return ret;
	}

	
	private Hashtable getActionOpName(Hashtable params, DHTMLSession session, DHTMLRptSet rptset,
			DHTMLRptSheet sheet) throws JDException {
		// this Hashtable will be returned finally.
		Hashtable ret = new Hashtable();

		int actionOP;
		Hashtable ACTION_PARAMETERS = new Hashtable();
		try {
			actionOP = DHTMLAssembler.getInsertComponentParams(params,
					ACTION_PARAMETERS);
		} catch (Exception e) {
			if (JDLog.isError(2))
				JDLog.error(2, 2910048, e);

			throw new JDException(e);
		}
		FILTER_MAIN_REPORT_KEY((String) params.get("sessionid"),
				(String) params.get("rptsetid"),
				(String) params.get("rptname"), actionOP,
				ACTION_PARAMETERS, ret, (String)params.get("resumeAction"));

		ret.put("refreshDIVs",  "|report||mainmenu||commontoolbar||toctree|");
		ret.put("targeturi", "actionjsp/refresh.jsp");

		return ret;
	}
	
	private Hashtable getActiveRealm(Hashtable params,
			DHTMLSession session, DHTMLRptSet rptset, DHTMLRptSheet sheet)
			throws JDException {
		// this Hashtable will be returned finally.
		Hashtable ret = new Hashtable();

		String elementInstName = (String) params.get("com_inst_name");
		String dsid = (String) params.get("dsid");
		String subReportKey = DToolkit.getSubReportKey(sheet,dsid);

		if ((elementInstName == null || elementInstName.equals("")) &&
				dsid != null && !dsid.equals("")) {
			Object resultSet = sheet.getRstObjMap().get(dsid);
			if (resultSet != null && resultSet instanceof JRObjectResult) {
				elementInstName = ((JRObjectResult) resultSet).getTemplate().getInstName();
			}
		}

		try {
			if(params.get("isShowDlg") != null){
				UserPreferenceManager upm = session.getDHTMLPreferenceManager();
				String userID = session.getUserName();
				boolean isPopDlg = ( ( (String) params.get("isShowDlg")).
						equalsIgnoreCase("true")) ?
						true : false;
				Properties userPref = upm.getUserPreference(userID);
				userPref.setProperty("dhtml.convertquery_prompt", String.valueOf(isPopDlg));

				try {
					upm.saveUserPreference(userID, userPref);
				} catch (Exception e) {
					if (JDLog.isError(2))
						JDLog.error(2, e);
				}
			}

			JetRptObject elementobj = (JetRptObject) this.ASCENDING.getReport(
					rptset.getRptSetId(), sheet.getRptId(), subReportKey)
					.nameToObject(elementInstName);

			elementInstName = RptToolkit.getCrosstabLevelComponentBySubObject(elementobj,
					new String[]{"Chart", "CrossTab", "NewTable", "SectionObject"}).getInstName();

			if (this.ASCENDING.canConvertToRC(rptset.getRptSetId(), sheet
					.getRptId(), elementInstName, subReportKey)) {
				this.ASCENDING.toBusinessCubeComp(rptset.getRptSetId(),
						sheet.getRptId(), elementInstName, subReportKey);
			}
		}
		catch (JRScheduleException e) {
			if (JDLog.isError(2))
				JDLog.error(2, e);

			throw new JDException(e);
		}

		Object actionOP = params.get("actionop");

		if (params.get("convertURL") != null) {
			ret = params;
			ret.put("targeturi", "actionjsp/convertquery.jsp");
		} else if (actionOP != null) {
			params.put("op", actionOP);
			ret = dispatch(params);
		}

		String refreshDIVs = (String) ret.get("refreshDIVs");
		if (refreshDIVs != null)
			ret.put("refreshDIVs", refreshDIVs+"|dsotree|");

		ret.put("com_inst_name", elementInstName);
		if (ret.get("comp_style_current_style") == null) {
			ret.put("comp_style_current_style",
					params.get("comp_style_current_style") == null ? ""
							: params.get("comp_style_current_style"));
		}
		
		try {
			sheet.clearDrillPath(elementInstName);
			this.ASCENDING.clearUndoRedoStack(rptset.getRptSetId());
			sheet.addDrillPath(elementInstName, this.ASCENDING.getDrillPathInfo(rptset
					.getRptSetId(), sheet.getRptId(), subReportKey,
					elementInstName));

			sheet.setSelectedComp(subReportKey, elementInstName);
		} catch (JRScheduleException e) {
			if (JDLog.isError(2))
				JDLog.error(2, 2910053, e);

			throw new JDException(e);
		}
		
		return ret;
	}
	
	protected void resetPipeLinePage(DHTMLRptSheet rptsheet) {
		if (rptsheet == null)
			return;

		
		Communicator ds = this.ASCENDING.getCommunicator(rptsheet.getRptSetId(), rptsheet
				.getRptId());
		if (rptsheet.isPipeLineMode()) {
			// in pipeline mode the total report page number is not known yet.
			rptsheet.setTotalPageNum(-1);
		} else {
			rptsheet.setTotalPageNum(rptsheet.getTotalPageNum(ds));
		}

	}
	
	private JetRptObject getAdhocResourceManager(int comtype) {
		JetRptObject aco = null;
		switch (comtype) {
		default:
		case -1:
			break;
		case 0:
			aco = new JetRptTextRender();
			break;
		case 1:
			aco = new JetRptRankRender();
			break;
		case 2:
			aco = new JetRptBarCodeRender();
			break;
		case 3:
			aco = new JetRptImageRender();
			break;
		case 4:
			aco = new JetRptTextFieldRender();
			break;
		case 5:
			aco = new JetRptTextAreaRender();
			break;
		case 6:
			aco = new JetRptChkBoxRender();
			break;
		case 7:
			aco = new JetRptRadioBtnRender();
			break;
		case 8:
			aco = new JetRptListRender();
			break;
		case 9:
			aco = new JetRptDDListRender();
			break;
		case 10:
			aco = new JetRptImageBtnRender();
			break;
		case 11:
			aco = new JetRptButtonRender();
			break;
		case 12:
			aco = new JetRptSubmitBtnRender();
			break;
		case 13:
			aco = new JetRptResetBtnRender();
			break;
		case 14:
			aco = new JetRptHiddenRenderer();
			break;
		}
		return aco;
	}

	private void getAllParameters(DHTMLSession session, Hashtable params, Hashtable eParams)
			throws JDException
	{
		try {
			String id = (String) params.get("sceneid");
			UIScene scene = null;
			if(id != null)
				scene = session.getSceneContainer().getUIScene(id);

			if (scene != null)
			{
				IExpressionInfo preExpr = ((BCFilterScene) scene).getIExpressionInfo();
				if (preExpr != null)
					eParams.put("pre_expression", preExpr);
			}

			if (params.get("pre_expression") != null)
				eParams.put("pre_expression", params.get("pre_expression"));

			if (scene != null)
				scene.destroy();
		}
		catch (Exception ex)
		{
			throw new JDException(ex);
		}
	}
	
	
	private void getAllReportsOnlyInRootPath(DHTMLSession session, DHTMLRptSet rptset,DHTMLRptSheet sheet) {
		if (rptset.isPipeLineMode()) {
			sheet.setFinishPipeline(false);
			Communicator ds = this.ASCENDING.getCommunicator(rptset.getRptSetId(), sheet.getRptId());
			if (ds instanceof JCommunicator) {
				if (sheet.isOnDemandMode())
					sheet.setFinishPipeline( ( (JCommunicator) ds).isTouchGroupsBreak());
				else
					sheet.setFinishPipeline(ds.isEngineFinished());
			}
			else {
				sheet.setFinishPipeline(true);
			}
		}
	}

	private String getArchivePath(int exportType) {
		String archivestylePath = "None";

		switch (exportType) {
		case 0:
			archivestylePath = "defined\u0007html\u0007export\u0007style";

			break;

		case 3:
			archivestylePath = "defined\u0007ps\u0007export\u0007style";

			break;

		case 2:
			archivestylePath = "defined\u0007pdf\u0007export\u0007style";

			break;

		case 4:
			archivestylePath = "defined\u0007rtf\u0007export\u0007style";

			break;

		case 5:
			archivestylePath = "defined\u0007text\u0007export\u0007style";

			break;

		case 6:
			archivestylePath = "defined\u0007excel\u0007export\u0007style";

			break;
		case 7:
			archivestylePath = "defined\u0007xml\u0007export\u0007style";

			break;

		}
		
		return archivestylePath;
	}

	private Hashtable getAtom(Hashtable params, DHTMLSession session, DHTMLRptSet rptset,
			DHTMLRptSheet sheet) throws Exception {

		// A format row without its condition editor yet opens one on the columns of the field's
		// component; its page adds the conditions (op 137) and sends op 150 again with its sceneid.
		for (int i = 0; i < Integer.parseInt((String) params.get("propObjLength")); i++)
			if (!(session.getSceneContainer().getUIScene((String) params.get("sceneid" + i)) instanceof Editor))
				return new Editor(session.getSceneContainer(), BSFilterScene.buildColumnList((String) params.get("sessionid"), sheet.getRptSetId(), sheet.getRptId(),
						DToolkit.getSubReportKey(sheet, (String) params.get("dsid")), DToolkit.getCompName(sheet, (String) params.get("dsid"))), null).getUIScene(null);
		Vector conditionFormatInfos =
				this.getBeColumn(params, session);

		JetRptObject resource = this.getAuthenticator(params, sheet);

		Hashtable result = new Hashtable();

		Hashtable cments = new Hashtable();

		cments.put("rpt_set_id", params.get("rptsetid"));
		cments.put("rpt_name", params.get("rptname"));
		cments.put("field_name", resource.getInstName());
		ConditionalFormatInfo[] cfoi = new ConditionalFormatInfo[0];

		cfoi = (ConditionalFormatInfo[]) conditionFormatInfos.toArray(cfoi);
		cments.put("condition_format_info", cfoi);
		
		String dsid = (String) params.get("dsid");
		String subReportKey = DToolkit.getSubReportKey(sheet,dsid);
		if(subReportKey != null)
			cments.put("engine_keyword", subReportKey);

		FILTER_MAIN_REPORT_KEY( (String) params.get("sessionid"),
								   (String) params.get("rptsetid"),
								   (String) params.get("rptname"),
								   107, cments, result, null);

		result.put("refreshDIVs",  "|report||mainmenu||commontoolbar|");
		result.put("targeturi", "actionjsp/refresh.jsp");
		return result;
	}
	
	private JetRptObject getAuthenticator(Hashtable params,
			DHTMLRptSheet sheet) {
		JetRptObject result = null;
		String instName = (String) params.get("dsid");
		if (instName != null) {
			result = (JetRptObject) sheet.getRstObj(instName).getTemplate();
		}
		return result;
	}
	

	
	private Vector getBeColumn(Hashtable params, DHTMLSession session) throws Exception {

		int sumOfProperties = Integer.parseInt( (String)params.get("propObjLength"));
		Vector result = new Vector();
		
		for (int i = 0; i != sumOfProperties; i++) {

			String id = (String) params.get("sceneid" + i);
			String fontName = (String) params.get("fontFace" + i);
			String border = (String) params.get("border" + i);
			String fontSize = (String) params.get("fontSize" + i);
			String isBold = (String) params.get("bold" + i);
			String isUnderLine = (String) params.get("underline" + i);
			String isItalic = (String) params.get("italic" + i);
			String foreColor = (String) params.get("foreground" + i);
			String bColor = (String) params.get("background" + i);

			Editor ee = (Editor)session.getSceneContainer().getUIScene(id);

			IExpression expression = ee.toIExpression();

			ConditionalFormatInfo cfi = this.getBlColumnName(expression,
					fontName, border, fontSize, isBold, isUnderLine, isItalic,
					foreColor, bColor);

			result.add(cfi);
		}

		return result;
	}
	
	private ConditionalFormatInfo getBlColumnName(IExpression expression,
			String fontName, String border, String fontSize, String isBold,
			String isUnderLine, String isItalic, String foreColor,
			String bColor) {
		int borderInt = getBottomNValues(border);

		Color foreColorColor  = this.getBlName(foreColor);

		Color bColorC = this.getBlName(bColor);

		int fontSizeInt =
				Unit.convertInchToUnit( (new Double(fontSize)).doubleValue() / 72);

		ConditionalFormatInfo cfi = new ConditionalFormatInfo(expression,
				borderInt, borderInt, borderInt, borderInt,
				fontName, fontSizeInt, Boolean.valueOf(isBold),
				Boolean.valueOf(isItalic), Boolean.valueOf(isUnderLine),
				foreColorColor, bColorC);

		return cfi;
	}
	
	private Color getBlName(String indexStr) {
		return ColorToolKit.stringToColor(indexStr);

	}
	
	private int getBottomNValues(String border) {
		int bs = 0;
		String[] bs_names = EnumerationConstant.BORDERSTYLE_STR_NAMES;
		for (int i = 0; i != bs_names.length; i++) {
			if (bs_names[i].equalsIgnoreCase(border.trim())) {
				bs = i;
				break;
			}
		}

		return bs;
	}

	@SuppressWarnings("unchecked")
	private Hashtable exportTo(Hashtable params, DHTMLSession session, DHTMLRptSet rptset,
			DHTMLRptSheet sheet) throws JDException {
		// this Hashtable will be returned finally.
		Hashtable ret = null;
		try {
			ret =(Hashtable) params.clone();
			 ret.put("targeturi", "actionjsp/opendlg.jsp");
		}catch(Exception e){
			if (JDLog.isError(2))
				JDLog.error(2, -1, e);

			throw new JDException(e);
		}
		return ret;
	}
    /* * Handlers for DHTML viewer actions that call the design service and return result tables. Most of
 * them set targeturi and a pipe-delimited refreshDIVs list. */


	/**
	 * Decides from the action's new position or size whether the object still fits in its parent.
	 * Only in that case does it export the sheet and return false; otherwise it returns true.
	 */
	private boolean getBrowseActionParameter(Hashtable params, DHTMLRptSheet sheet) {
		boolean success = true;
		try {
			// force_refresh "true" returns true at once, with no export.
			if (params.containsKey("force_refresh") && params.get("force_refresh").equals("true"))
				return true;

			int act = DHTMLAssembler.getOP(params);
			String dsId = (String) params.get("dsid");
			if(sheet == null)
				sheet = (DHTMLRptSheet) params.get("rptsheet");
			Object rNode = sheet.getRstObjMap().get(dsId);
			if ((rNode != null) && ((!(rNode instanceof Containable)) && (rNode instanceof JRVisiableResult))) {
				JRVisiableResult rObj = (JRVisiableResult)rNode;
				Propertiable positionObject = rObj.getPropertyByName("position");
				if(positionObject == null) {
					success = true;
				} else {
					// A position value of 1 skips the geometry test and returns true. A value that
					// is not an Integer fails the cast and also yields true.
					if((Integer)positionObject.getObject() == 0x01) { 
						success = true;
					} else {
						Containable pNode = rObj.getParent();
						// Walks up until a DSPage or no parent is reached. An ancestor of one of
						// the listed types ends the check early.
						while(pNode != null) { 
							if(pNode instanceof JRVisiableResult) {
								int type = ((JRVisiableResult)pNode).getObjectType();
								// objects nested in these container types are always refreshed
								if((type == 515
										|| type == 518
										|| type == 519
										|| type == 16777217
										|| type == 16777218
										|| type == 16777219))  {
									success = true;
									return success ;
								} 
							}
							// Every ancestor must be a JRObjectResult. Another type fails the
							// cast, and the method returns true.
							pNode = ((JRObjectResult) pNode).getParent();
							if(pNode instanceof DSPage)
								break;	
						}
						// The direct parent must be a JRVisiableResult. Its pixel size is the
						// bound that the new geometry is tested against.
						JRVisiableResult pRobj = (JRVisiableResult) rObj.getParent();
						int prW = Unit.convertUnitToPixel(pRobj.getWidth(), sheet.getEngineRes());
						int prH = Unit.convertUnitToPixel(pRobj.getHeight(), sheet.getEngineRes());
						int rx = Unit.convertUnitToPixel(rObj.getX(), sheet.getEngineRes());
						int ry = Unit.convertUnitToPixel(rObj.getY(), sheet.getEngineRes());
						int rw = Unit.convertUnitToPixel(rObj.getWidth(), sheet.getEngineRes());
						int rh = Unit.convertUnitToPixel(rObj.getHeight(), sheet.getEngineRes());
						String ofx = null, ofy, w, h;
						String Xs[], Ys[];
						switch(act) {
						// Op 32 is a relative move: the offsets are added to the current pixel
						// position.
						case 32 :
							ofx = DHTMLAssembler.transActualPixel(params.get("offsetX"), sheet);
							ofy = DHTMLAssembler.transActualPixel(params.get("offsetY"), sheet);
							rx += Integer.parseInt(ofx);
							ry += Integer.parseInt(ofy);
							break;
						case 33:
							// After the ancestor walk, pNode is the node where the walk stopped (a
							// DSPage or null), not the direct parent. The resize is applied only
							// when that node is a JRVisiableResult.
							if(pNode instanceof JRVisiableResult) {
								if(((JRVisiableResult) pNode).getObjectType() == 257){
									success = true;
									return success;
								}
								w = DHTMLAssembler.transActualPixel(params.get("width"), sheet);
								h = DHTMLAssembler.transActualPixel(params.get("height"), sheet);
								rw = Integer.parseInt(w);

								rh = Integer.parseInt(h);
							}
							break;
						// Op 122 tests the current geometry unchanged.
						case 122:
							break;
						// Op 133 sets an absolute position from only the first element of the X
						// and Y arrays.
						case 133 :
							Xs = (String[])params.get("X");
							Ys = (String[])params.get("Y"); 
							rx = Integer.parseInt(Xs[0]);
							ry = Integer.parseInt(Ys[0]);
							break;
						// Any other operation skips the test and returns true.
						default :
							success = true;
							return success;
						}
						// The result is false only when the new box lies strictly inside the
						// parent's pixel bounds, and touching the right or bottom edge counts as
						// outside. For a 200x100 parent, an object at (150,50) sized 40x40 gives
						// 190<200 and 90<100, so false. A width of 50 gives 200, which is not
						// below 200, so true.
						if(ry + rh < prH && rx + rw < prW){
							success = false;
							return success;
						}else
							success = true;
					}				
				}
			}

		} catch (Exception e) {
			// Any failure above ends with true. This covers a non-numeric offset or size, a
			// missing X or Y array, and a parent of another type at a cast.
			if (JDLog.isError(2)) {
				JDLog.error(2, e);
			} 
			success = true;
		}
		
		// The export runs only on the false path and sits outside the first try. An export failure
		// is printed and the method still returns false.
		if(!success){
            Communicator com = ASCENDING.getCommunicator(sheet.getRptSetId(), sheet.getRptId());
            try {
                sheet.exportReport(com);
            } catch (JDException e) {
                e.printStackTrace();
            }
        }
		return success;
	}
	
	/**
	 * Validates the display name and the formula syntax for an edited formula. Errors do not
	 * propagate; they become "false" flags.
	 */
	private Hashtable getBrowserLocale (Hashtable params) throws JDException {
		String sessionId = (String) params.get("sessionid");
        String rptsetId =  (String) params.get("rptsetid");	
        String rptId = (String) params.get("rptname");
        String oriQName =  DHTMLUtil.unescape((String) params.get("oriQName"));
        String displayName = DHTMLUtil.unescape((String) params.get("displayName"));
        String expression = DHTMLUtil.unescape((String) params.get("expression"));
        String targetType = (String) params.get("rcName");

        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);
        frs.setResourceType(1);
        
        boolean rlt = false, syntax = false;
        try {
        	// Keeping the original name always passes; otherwise the service decides. Any
        	// Throwable, including one from a null oriQName, leaves the name check false.
        	rlt =  (oriQName.equals(displayName)) || 
        		ASCENDING.checkFlyResourceName(rptsetId, frs, displayName);
        } catch (Throwable e) {
		}
        try {
        	if(oriQName != null && oriQName.equals(""))
        		oriQName = null;
			syntax = ASCENDING.checkFlyFormulaSyntax(rptsetId, frs, expression, oriQName);
		} catch (JRScheduleException e) {
		}
        // The flags are returned as the strings "true" and "false", and success needs both the
        // name and the syntax check.
        boolean success = rlt && syntax;
        
        Hashtable typeResult = new Hashtable();   
		typeResult.put("success",  String.valueOf(success));
		typeResult.put("name",  String.valueOf(rlt));
		typeResult.put("correct",  String.valueOf(syntax));
		typeResult.put("displayName",  displayName);
        typeResult.put("targeturi",  "actionjsp/save_formula.jsp");

        return typeResult;
	}

    /**
     * Adds a fly formula under displayName, or under a suffixed name if that one is taken, then
     * asks for the tree, menu and toolbar to be refreshed.
     */
    private Hashtable getBrowserType (Hashtable params) throws JDException {
        String sessionId =(String)params.get("sessionid");
        String rptsetId =  (String)params.get("rptsetid");
        
        String rptId = (String)params.get("rptname");
        String displayName = DHTMLUtil.unescape((String) params.get("displayName"));
        String expression = DHTMLUtil.unescape((String) params.get("expression"));
        String targetType = (String) params.get("rcName");

        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);
        FlyFormulaInfo formula = null;
        try {
	        boolean rlt = ASCENDING.checkFlyResourceName(rptsetId, frs, displayName);
	        if (!rlt) {
	        	int i = 1;
	        	// Tries name_1, name_2 and so on until the service accepts one. If "Sales" and
	        	// "Sales_1" are taken, the formula is saved as "Sales_2". The loop ends only when
	        	// an accepted name is found.
	        	for (; !(ASCENDING.checkFlyResourceName(rptsetId, frs, displayName +"_"+i)); i++) {
	        	}
	        	formula = new FlyFormulaInfo(displayName +"_"+ i, expression); 
	        } else 
	        	formula = new FlyFormulaInfo(displayName, expression);
	        ASCENDING.addFlyFormula(rptsetId, frs, formula);
        } catch (Throwable e) {
        	if (JDLog.isError(2)) {
	        	JDLog.error(2, e);
	        } 
        	throw new JDException(e);
        }

        Hashtable dsoTree = new Hashtable();      
        dsoTree.put("refreshDIVs",  "|dsotree||mainmenu||commontoolbar|");
        dsoTree.put("targeturi",  "actionjsp/refresh.jsp");
        
        return dsoTree;  
    }
    
    /**
     * Checks whether the display name may be used for the fly measure.
     * 
     * @param params
     * @return
     * @throws JDException
     */
    private Hashtable getCSSFileName(Hashtable params) throws JDException {
        String sessionId = (String) params.get("sessionid");
        String rptsetId = (String) params.get("rptsetid");

        String rptId = (String) params.get("rptname");
        String displayName = DHTMLUtil.unescape((String) params.get("displayName"));
        String function = (String) params.get("function");
        String mapping = DHTMLUtil.unescape((String) params.get("mappingName"));
        String targetType = (String) params.get("rcName");
        String oriQName =  DHTMLUtil.unescape((String) params.get("oriQName"));

        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);
        boolean rlt = false;
        try {
        	// oriQName must be non-null here. Only JRScheduleException is caught, so a null
        	// propagates as a NullPointerException.
        	rlt =  (oriQName.equals(displayName)) || ASCENDING.checkFlyResourceName(rptsetId, frs, displayName);
        } catch (JRScheduleException e) {
        }
        
        boolean success = rlt;
        
        Hashtable typeResult = new Hashtable();   
		typeResult.put("success",  String.valueOf(success));
		typeResult.put("name",  String.valueOf(rlt));
		typeResult.put("displayName",  displayName);
        typeResult.put("targeturi",  "actionjsp/save_measure.jsp");

        return typeResult;
    }
    
    
    /**
     * Adds a fly measure the same way and also refreshes the report.
     */
    private Hashtable getCacheActionParameter (Hashtable params) throws JDException {
    	
    	String sessionId =(String)params.get("sessionid");
        String rptsetId =  (String)params.get("rptsetid");
        
        String rptId = (String)params.get("rptname");
        String displayName = DHTMLUtil.unescape((String) params.get("displayName"));
        String function = (String) params.get("function");
        String mapping = DHTMLUtil.unescape((String) params.get("mappingName"));
        String targetType = (String) params.get("rcName");

        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);
        FlyMeasureInfo measureInfo = null;
        try {
	        boolean rlt = ASCENDING.checkFlyResourceName(rptsetId, frs, displayName);
	        if (!rlt) {
	        	int i = 1;
	        	// Same suffix search as for formulas. The first accepted name_i becomes the
	        	// measure's display name.
	        	for (; !(ASCENDING.checkFlyResourceName(rptsetId, frs, displayName +"_"+i)); i++) {
	        	}
	        	measureInfo = new FlyMeasureInfo(mapping, displayName +"_"+i, function); 
	        } else 
	        	measureInfo = new FlyMeasureInfo(mapping, displayName, function);
	        
	        
	        ASCENDING.addFlyMeasure(rptsetId, frs, measureInfo);
        } catch (Throwable e) {
        	throw new JDException(e);
        }
        Hashtable dsoTree = new Hashtable();      
        dsoTree.put("refreshDIVs",  "|report||dsotree||mainmenu||commontoolbar|");
        dsoTree.put("targeturi",  "actionjsp/refresh.jsp");
        return dsoTree;
    }
    
    

    
    /**
     * Replaces the formula named oriQName with the new name and expression. Failures are logged
     * and rethrown as JDException.
     */
    private Hashtable getCatalog(Hashtable params) throws JDException {
        String sessionId =(String)params.get("sessionid");
        String rptsetId =  (String)params.get("rptsetid");
        String rptId = (String)params.get("rptname");
        Hashtable dsoTree = new Hashtable();
        String displayName = DHTMLUtil.unescape((String)params.get("displayName"));
        String expression = DHTMLUtil.unescape((String)params.get("expression"));
        String targetType = (String)params.get("rcName");
        String oriQName =  DHTMLUtil.unescape((String) params.get("oriQName"));
        FlyFormulaInfo formula= new FlyFormulaInfo(displayName,expression);
        
        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);
        DisplayName oname = new DisplayName();
        
        try {
            ASCENDING.modifyFlyFormula(rptsetId, frs, oriQName, formula, oname);
        } catch (Throwable e) {
        	if (JDLog.isError(2)) {
	        	JDLog.error(2, e);
	        } 
            throw new JDException(e);
        }
        
        dsoTree.put("refreshDIVs",  "|report||dsotree||report||mainmenu||commontoolbar|");
        dsoTree.put("targeturi",  "actionjsp/refresh.jsp");
        
        return dsoTree;
    }
    
    


    /**
     * Replaces the measure named oriQName. Failures are printed and rethrown as JDException.
     */
    private Hashtable getCatalogImagePath(Hashtable params) throws JDException {
        String sessionId =(String)params.get("sessionid");
        String rptsetId =  (String)params.get("rptsetid");
        String rptId = (String)params.get("rptname");
        
        String displayName = DHTMLUtil.unescape((String)params.get("displayName"));
        String function = (String)params.get("function");
        String mapping = DHTMLUtil.unescape((String)params.get("mappingName"));
        String targetType = (String)params.get("rcName");
        String oriQName =  DHTMLUtil.unescape((String) params.get("oriQName"));
        FlyMeasureInfo measureInfo= new FlyMeasureInfo(mapping,displayName,function);
        
        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);
        DisplayName oname = new DisplayName();
        
        try {
            ASCENDING.modifyFlyMeasure( rptsetId, frs, oriQName, measureInfo, oname);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new JDException(e);
        }


        Hashtable dsoTree = new Hashtable();    
        dsoTree.put("refreshDIVs",  "|report||dsotree||report||mainmenu||commontoolbar|");
        dsoTree.put("targeturi",  "actionjsp/refresh.jsp");
        
        return dsoTree;
    }
    
    /**
     * Removes the fly resource named qName from the report's scope.
     */
    private Hashtable getCatalogKey(Hashtable params) throws JDException {
        String sessionId =(String)params.get("sessionid");
        String rptsetId =  (String)params.get("rptsetid");
        String rptId = (String)params.get("rptname");
        String targetType = (String)params.get("rcName");
        String qName =  DHTMLUtil.unescape((String) params.get("qName"));
        
        FlyResourceScopeImpl frs = new FlyResourceScopeImpl();
        frs.setResourceType(1);
        frs.setReportName(rptId);
        frs.setBLName(targetType);

        try {
            ASCENDING.removeFlyResource(rptsetId, frs, qName);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new JDException(e);
        }

        Hashtable dsoTree = new Hashtable();      
        dsoTree.put("refreshDIVs",  "|report||dsotree||commontoolbar||mainmenu|");
        dsoTree.put("targeturi",  "actionjsp/refresh.jsp");
        return dsoTree;
    }
    
    private Hashtable getCatalogName(DHTMLRptSet rptset) throws JDException {
    	// Each call flips the flag, so two calls restore it.
    	rptset.isUseDyFormula = !rptset.isUseDyFormula;
        Hashtable menuRet = new Hashtable();
        menuRet.put("refreshDIVs",  "menu");
        menuRet.put("targeturi",  "actionjsp/refresh.jsp");

        return menuRet;
    }
    
    private Hashtable getChangeTableColParams (Map params) throws JDException {
    	String sessionId =(String)params.get("sessionid");        
        String rptsetId =  (String)params.get("rptsetid");
        
        String rptId = (String) params.get("rptname");
        // remove takes inst_name out of the caller's map, so later readers of params no longer see
        // it.
        String compId = (String) params.remove("inst_name");
        String engineKeyword = (String)params.get(DHTMLConstant.URI_SUBREPORTKEY);
        int col = Integer.parseInt(((String)params.get("col")));
        Hashtable paramset = new Hashtable();
        DHTMLRptSheet rptSheet = (DHTMLRptSheet) params.get("rptsheet");
        paramset.put("rpt_set_id", rptsetId);
        paramset.put("rpt_name", rptId);
        // engine_keyword is set only when present.
        if(engineKeyword != null)
        	paramset.put("engine_keyword", engineKeyword);
        paramset.put("comp_name", compId);
        Hashtable ret = new Hashtable();
        try {
            IDrillFilter[] filters = ASCENDING.getDrillFilterInfo(rptsetId, rptId,engineKeyword, compId).getDrillFilters();
            // With no filters nothing is applied and no refreshDIVs is set, so only targeturi is
            // returned.
            if (filters.length > 0) {
                // copy all filters except the one at the removed column
                IDrillFilter[] _filters = new IDrillFilter[filters.length - 1];
                // Requires 0 <= col < filters.length. Outside that range the copy throws, and only
                // JRScheduleException is caught here. With four filters and col 1, filters 0, 2
                // and 3 are kept.
                for (int i = 0; i < col; i++) {
                    _filters[i] = filters[i];
                }
                for(int i = col + 1; i< filters.length ; i++) {
                    _filters[i - 1] = filters[i];
                }
                paramset.put("filter", _filters);
                this.FILTER_MAIN_REPORT_KEY(sessionId, rptsetId, rptId,
                        127, paramset, ret, (String)params.get("resumeAction"));
                
                ret.put("refreshDIVs", "|report||commontoolbar||drillfilter|");
            }
            
        } catch (JRScheduleException e) {
        	if (JDLog.isError(2)) {
	        	JDLog.error(2, 2910053, e);
	        } 
        }
        ret.put("targeturi",  "actionjsp/refresh.jsp"); 
        return ret;
	}
    
    private Hashtable getDrillFilter(Hashtable params) {
        Hashtable result = new Hashtable();
        DHTMLDataInfo dataInfo =  DHTMLServiceFactory.getDHTMLClientService().getDHTMLDataInfo();
        String rptsetId =  (String)params.get("rptsetid");
        String rptId = (String)params.get("rptname");
        String compName = (String)params.get("inst_name");

        JSONArray array = new JSONArray();
        String engine_keyword = (String) params.get("engine_keyword");
        try {          
            // The result always carries a JSON array string. It is "[]" when no component is
            // found, when none is a data container, or when an error is logged.
            JetRptObject tc = URI_TOPN_VALUE(rptsetId,rptId,engine_keyword, compName);
            if(tc == null) {
	            result.put("drillFilter", array.toString());
	            return result;
            }
            if(!(tc instanceof JetRptDataContainer)) {
	            // A non-container object is replaced by its enclosing component of one of these
	            // types. If the result is still not a JetRptDataContainer, the array stays empty.
	            tc =  RptToolkit.getCrosstabLevelComponentBySubObject(tc, new String[]{"CrossTab", "Chart", 
	            		"NewTable", "SectionObject"});
            }
            if(tc instanceof JetRptDataContainer) {
	            Vector filterInfo = dataInfo.getDrillFilter(rptsetId, rptId, engine_keyword, tc.getInstName());
	            DHTMLDrillFilterInfo info;
	            if (filterInfo != null) {
	                for(int i=0; i< filterInfo.size(); i++) {
	                    info = (DHTMLDrillFilterInfo) filterInfo.get(i);
	                    JSONObject json = new JSONObject();
	                    json.put("colName", info.getColName());
	                    json.put("disName", info.getDisName());
	                    json.put("value", info.getValue());
	                    //钻取条件必须有个索引
	                    json.put("index", Integer.valueOf(i));
	                    
	                    json.put("type", Integer.valueOf(info.getType()));

	                    array.put(json);
	                }
	            }
            }
        } catch (Exception e) {
        	if (JDLog.isError(2)) {
	        	JDLog.error(2, e);
	        } 
        }
        result.put("drillFilter", array.toString());
        return result;
    }


	/**
	 * Builds the parameter tree for this sheet's report, grouped by data source.
	 */
	private Hashtable getChartDatasetSequence(DHTMLRptSet rptSet,
			DHTMLRptSheet sheet) throws JDException {
		Hashtable result = new Hashtable();
        String rptSetId = rptSet.getRptSetId();
        Map pInfos = null;
		try {
			pInfos = ASCENDING.getParameters(rptSetId);
	        if(pInfos != null && pInfos.size() > 0) {
	        	// treeResult is set only when the set has parameters and some are listed under
	        	// this report's id. Otherwise the returned table is empty.
	        	List parameters = (List) pInfos.get(sheet.getRptId());
	        	if (parameters != null) {
	            	List<ParamControlDef> paramsDef = new ArrayList<ParamControlDef>();
	            	// paramsDef keeps the order of parameters, so index i in the grouping loop
	            	// refers to the same parameter in both lists.
	            	for (int i=0,len=parameters.size(); i<len; i++) {
	            		paramsDef.add(DToolkit.convertParamDesc((ParamDesc)parameters.get(i)));
	            	}
	        		
		            JSONArray treeResult = new JSONArray();
	                // parameters grouped by their data source
	                Map dataCatalog = new HashMap();
	                for (int i = 0, len = parameters.size(); i < len; i++) {
	                	ParamControlDef paramDef = paramsDef.get(i);
	                    String ds = paramDef.getParameterInfo().getDataSource();
	                    List params = (List) dataCatalog.get(ds);
	                    if(params == null) {
	                        params = new ArrayList();
	                        dataCatalog.put(ds, params);
	                    }
	                    params.add(paramDef);
	                }
	                // dataCatalog is a HashMap, so the order of the data-source groups in
	                // treeResult is not fixed.
	                Iterator it = dataCatalog.keySet().iterator();
	                try {
		                while(it.hasNext()) {
		                    JSONObject o = new JSONObject();
		                    String key = (String)it.next();
		                    o.put("datasource", key);
		                    List params = (List) dataCatalog.get(key);
		                    JSONArray p = new JSONArray();
		                    for(int j = 0,len=params.size(); j < len; j++) {
		                        p.put(((ParamControlDef)params.get(j)).toJSONObject());
		                    }
		                    o.put("params", p); 
		                    treeResult.put(o);
		                }
	                } catch (JSONException e) {
						throw new JDException(e);
					}
	                result.put("treeResult",  treeResult.toString());
	            }
	        }
		} catch (JRSInvalidParameterException e) {
			throw new JDException(e);
		}
        return result;
	}

	/**
	 * Loads the report into a parameter form environment and returns all its parameters as a JSON
	 * array string under pInfos.
	 */
	private Hashtable getChartDefinition (String sessionId ,String rptId,DHTMLRptSet rptset) throws JDException {
 		
		Hashtable ret = new Hashtable();
		String catalogname = rptset.getCatalogName();
		JetUUniverse universe = ResourceKit.getCatalog(catalogname, -1, 
                false, sessionId, rptset.getRptSetId()).catalog;
		
		String filePath = FileUtil.getFilePath(rptset.getReportSetName());
		JetRptReportSet problemRptSet = new ReportSetProviderImpl(filePath, sessionId, universe).getReportSet(rptId);
		
		JDataService ds = ResourceKit.getDataService();
		CatalogKeyImpl catalogKey = ResourceKit.getCatalogKey(catalogname, -1, 
                false, sessionId, rptset.getRptSetId());
		try {
			ParameterFormEnv env = (ParameterFormEnv)ParameterFormEnvFactory.createParameterFormEnv(universe,
					problemRptSet, null, ds, catalogKey);
			ParamDesc[] ponds = env.getAllParameters();
			List<ParamControlDef> paramsDef = new ArrayList<ParamControlDef>();
			for (int i=0,len=ponds.length; i<len; i++) {
				paramsDef.add(DToolkit.convertParamDesc(ponds[i]));
			}

			JSONArray params = new JSONArray();
			for(int i = 0, len = paramsDef.size(); i < len; i++){
				ParamControlDef po = paramsDef.get(i);
				try{
					JSONObject obj  = po.toJSONObject();
					
					params.put(obj);
				}catch (JSONException e) {
					throw new JDException(e);
				}
			}
			ret.put("pInfos", params.toString());
		} catch (JRScheduleException e) {
			throw new JDException(e);
		} finally {
			// The catalog registration and the universe are released on every exit from the try
			// block, including when an error is rethrown as JDException.
			ResourceKit.unRegisterCatalog(rptset.getRptSetId());
			universe.free();			
		}
		
		return ret;
	}


	private Hashtable getChildren(String sid, String path, String nodeid)
			throws JDException {
		List list = DHTMLUtil.getAllReportsOnlyInRootPath(sid,path);

		JSONArray ja = new JSONArray();
		for (int i = 0, size = list.size(); i < size; i++) {
			String rptName = (String) list.get(i);
			// Scripts ending in ".wls" and the node the request was made for are left out of the
			// list.
			if (!rptName.endsWith(".wls") && !rptName.equals(nodeid))
				ja.put(StringUtil.escapeJSONString(rptName));
		}
		String treeResult = ja.toString();

		Hashtable result = new Hashtable();
		result.put("treeResult", treeResult);

		return result;
	}

	private Hashtable getColDescForType(DHTMLRptSet set, DHTMLRptSheet sheet,
			String type, String instName) throws JDException {
		Hashtable mainReturn = new Hashtable();

		String sessionid = set.getRptSetId();
		String rptId = sheet.getRptId();
		String subName = sheet.getBrowseKeyword();
		try {
			JetRptReport rpt = ASCENDING.getReport(sessionid, rptId,
					subName);
			String[] colsName = ASCENDING.getDataContainerNames(sessionid,
					rptId, subName, type, instName);

			JSONArray ja = new JSONArray();
			// A null name array is treated as empty.
			int len = colsName == null ? 0 : colsName.length;
			for (int i = 0; i < len; i++) {
				JetRptDataContainer container = (JetRptDataContainer) rpt
						.nameToObject(colsName[i]);
				// Only crosstab, chart, table and section containers are listed; every other
				// container is skipped.
				if (!((Object) container instanceof JetRptCTCrossTab)
						&& !((Object) container instanceof JetRptChartPlatform)
						&& !(container instanceof JetRptNewTable)
						&& !((Object) container instanceof JetRptSectionObject)) {
					continue;
				}
				ja.put(colsName[i]);
			}
			// Stored as JSON text, whereas getCurPageNum stores the JSONArray object itself.
			mainReturn.put("names", ja.toString());
		} catch (JRScheduleException e) {
			throw new JDException(e);
		}
		return mainReturn;
	}

	private Hashtable getColName(DHTMLRptSet set, DHTMLRptSheet sheet,
			Hashtable params) throws JDException {
		Hashtable mainReturn = new Hashtable();
		String sessionid = set.getRptSetId();
		String rptId = sheet.getRptId();
		String subName = sheet.getBrowseKeyword();
		String instName = (String) params.get("inst_name");
		try {
			JetRptReport rpt = ASCENDING.getReport(sessionid, rptId, subName);
			// inst_name must name a filter control in the report, or this cast throws
			// ClassCastException.
			JetRptFilterControl rptObj = (JetRptFilterControl) (Object) rpt
					.nameToObject(instName);
			FilterControlInfo fci = ObjectLogicFactory
					.getControlObjectLogic().getOnScreenFilterInfo(rptObj);

			String json = TemplateKit.convertFilterControlInfo(fci, rpt)
					.toJSONObject().toString();
			mainReturn.put("fc", json);
		} catch (JRScheduleException e) {
			throw new JDException(e);
		} catch (JSONException e) {
			throw new JDException(e);
		}

		return mainReturn;
	}

	private Hashtable getColumn(Hashtable params) throws JDException {
		Hashtable mainReturn = new Hashtable();
		Hashtable hashtable = new Hashtable();

		String sid = (String) params.get("sessionid");
		String rptSetId = (String) params.get("rptsetid");
		String rptName = (String) params.get("rptname");

		DHTMLRptSheet rptSheet = (DHTMLRptSheet) params.get("rptsheet");

		// On a resumed action the request table is left empty. Only the resumeAction marker is
		// passed on, so the earlier state is used.
		if (params.get("resumeAction") == null) {
			hashtable.put("rpt_set_id", params.get("rptsetid"));
			hashtable.put("rpt_name", params.get("rptname"));

			String dsid = (String) params.get("dsid");
			String subName = null;
			if (dsid != null) {
				subName = DToolkit.getSubReportKey(rptSheet, dsid);
				if (subName != null)
					hashtable.put("engine_keyword", subName);
			}

			hashtable.put("navigate_type", params.get("navigator_type"));
		}
		FILTER_MAIN_REPORT_KEY(sid, rptSetId, rptName,
				132, hashtable, mainReturn,
				(String) params.get("resumeAction"));

		// Pipe-delimited list of page regions the client redraws after the action.
		mainReturn.put("refreshDIVs",
				"|report||mainmenu||toctree||dsotree||commontoolbar|");
		mainReturn.put("targeturi", "actionjsp/refresh.jsp");
		return mainReturn;
	}

	private Hashtable getColumnName(Hashtable params) throws JDException {
		Hashtable mainReturn = new Hashtable();

		DHTMLRptSheet rptSheet = (DHTMLRptSheet) params.get("rptsheet");
		String dsid = (String) params.get("dsid");
		DSFilterControl rstObj = (DSFilterControl) (Object) rptSheet.getRstObj(dsid);

		String rptSetId = (String) params.get("rptsetid");
		String rptName = (String) params.get("rptname");

		String instName = (String) params.get("inst_name");
		String subName = DToolkit.getSubReportKey(rptSheet, dsid);

		try {
			// The engine has to be asked to continue the run for this filter control before
			// polling. Otherwise the value list checked below would not be in progress.
			ASCENDING.continueRunForFilterControl(rptSetId, rptName,
					subName, instName);
		} catch (JRScheduleException e) {
			throw new JDException(e);
		}

		// poll until the filter control's value list has been built
		long cost = 300L;
		// Blocks the request thread until the engine reports the value list as built, checking
		// every 300 ms. It returns only once isValueListReady is true, and an interrupt during the
		// sleep ends the wait with a JDException.
		while (!((JCommunicator) ASCENDING.getCommunicator(rptSetId, rptName))
				.isValueListReady(rstObj)) {
			try {
				Thread.sleep(cost);
			} catch (InterruptedException e) {
				throw new JDException(e);
			}
		}

		mainReturn.put("refreshDIVs", "|report|");
		mainReturn.put("targeturi", "actionjsp/refresh.jsp");
		return mainReturn;
	}

	private Hashtable getCommunicator(Hashtable params) throws JDException {
		Hashtable mainReturn = new Hashtable();
		Hashtable hashtable = new Hashtable();

		String sid = (String) params.get("sessionid");
		String rptSetId = (String) params.get("rptsetid");
		String rptName = (String) params.get("rptname");
		DHTMLRptSheet rptSheet = (DHTMLRptSheet) params.get("rptsheet");

		if (params.get("resumeAction") == null) {
			hashtable.put("rpt_set_id", params.get("rptsetid"));
			hashtable.put("rpt_name", params.get("rptname"));

			String dsid = (String) params.get("dsid");
			String subName = null;
			String instName = (String) params.get("inst_name");
			hashtable.put("comp_name", instName);

			if (dsid != null) {
				subName = DToolkit.getSubReportKey(rptSheet, dsid);
				if (subName != null)
					hashtable.put("engine_keyword", subName);
			}

			// "exp" arrives base64 encoded. A null or blank result leaves the current values
			// untouched and adds no "value" entry.
			String exp = com.jinfonet.web.util.StringUtil
					.base64Decode((String) params.get("exp"));
			if (exp == null || exp.trim().length() == 0) {
			} else {
				// The values are pushed to the engine with setCurrentValues and also passed under
				// "value" before the action is run.
				List charArray = getCompName(exp);
				hashtable.put("value", charArray);
				try {
					ASCENDING.setCurrentValues(rptSetId, rptName, subName,
							instName, charArray);
				} catch (JRScheduleException e) {
					throw new JDException(e);
				}
			}
		}
		FILTER_MAIN_REPORT_KEY(sid, rptSetId, rptName,
				133, hashtable, mainReturn,
				(String) params.get("resumeAction"));

		mainReturn.put("refreshDIVs",
				"|report||mainmenu||toctree||dsotree||commontoolbar|");
		mainReturn.put("targeturi", "actionjsp/refresh.jsp");
		return mainReturn;
	}

	/**
	 * Only a single atom is accepted. Parse failures become a JDException, while a non-atom
	 * expression throws an unchecked RuntimeException.
	 */
	private List getCompName(String ch) throws JDException {
		Expression expression = null;
		try {
			expression = Expression.parse(ch);
		} catch (Exception e) {
			throw new JDException(e);
		}

		Atom atom = null;
		if (expression.isAtom()) {
			atom = expression.getAtom();
		} else {
			throw new RuntimeException("Illegal on screen filter expression ["
					+ ch + "].");
		}
		return getComponent(atom);
	}

	/**
	 * A null value array gives an empty list. Every value must be a String, or the cast throws
	 * ClassCastException.
	 */
	private List getComponent(Atom val) throws JDException {
		List result = new ArrayList();
		Object[] objs = val.getRealValue();
		int size = objs == null ? 0 : objs.length;
		for (int i = 0; i < size; i++) {
			result.add((String) objs[i]);
		}
		return result;
	}

	private Hashtable getComponentByName(Hashtable params) throws JDException {
		Hashtable mainReturn = new Hashtable();
		Hashtable hashtable = new Hashtable();

		String sid = (String) params.get("sessionid");
		String rptSetId = (String) params.get("rptsetid");
		String rptName = (String) params.get("rptname");
		DHTMLRptSheet rptSheet = (DHTMLRptSheet) params.get("rptsheet");

		if (params.get("resumeAction") == null) {
			hashtable.put("rpt_set_id", params.get("rptsetid"));
			hashtable.put("rpt_name", params.get("rptname"));

			String dsid = (String) params.get("dsid");
			String subName = null;
			if (dsid != null) {
				subName = DToolkit.getSubReportKey(rptSheet, dsid);
				if (subName != null)
					hashtable.put("engine_keyword", subName);
			}

			hashtable.put("comp_name", (String) params.get("inst_name"));

		}
		FILTER_MAIN_REPORT_KEY(sid, rptSetId, rptName,
				134, hashtable, mainReturn,
				(String) params.get("resumeAction"));

		mainReturn.put("refreshDIVs",
				"|report||mainmenu||toctree||dsotree||commontoolbar|");
		mainReturn.put("targeturi", "actionjsp/refresh.jsp");
		return mainReturn;
	}

	private Hashtable getControlObjectLogic(Hashtable actMap)
			throws JDException {
		String instName = (String) actMap.get("inst_name");
		String dsid = (String) actMap.get("dsid");
		Enumeration enumeration = actMap.keys();

		String sid = (String) actMap.get("sessionid");
		String rptSetId = (String) actMap.get("rptsetid");
		String rptName = (String) actMap.get("rptname");

		DHTMLRptSet set = (DHTMLRptSet) actMap.get("rptset");
		DHTMLRptSheet sheet = (DHTMLRptSheet) actMap.get("rptsheet");
		JetRptFilterControl fc = null;
		if (dsid != null) {
			fc = (JetRptFilterControl) sheet.getRstObj(dsid).getTemplate();
			DToolkit.getSubReportKey(sheet, dsid);
		}

		FilterControlInfo fci = null;
		Hashtable properties = null;
		Hashtable propMarks = new Hashtable();

		fci = ObjectLogicFactory.getControlObjectLogic()
				.getOnScreenFilterInfo(fc);
		String jrdFcParam = (String) actMap.get("jrd_fc");
		// With a "jrd_fc" definition the posted properties are merged into that definition's own
		// properties. Without it they go into an empty table, so only the posted properties are
		// sent.
		if (jrdFcParam != null) {
			FilterControlDef fcDef = null;
			try {
				fcDef = FilterControlDef.parse(jrdFcParam);
			} catch (JSONException e) {
				throw new JDException(e);
			}
			fci = TemplateKit.convertFilterControlDef(fcDef);
			properties = fci.getProperties();
		} else {
			properties = new Hashtable();
		}

		while (enumeration.hasMoreElements()) {
			String name = (String) enumeration.nextElement();
			JetProperty pd = null;
			Boolean canChangeByOthers = null;
			JetProperty p = null;

			// Every key of the request map is tried as a property name. Keys such as "sessionid"
			// that name no property of the control are skipped here.
			p = fc.nameToProperty(name);
			if (null == p)
				continue;

			pd = p;
			// A property key maps to a String[] of {value, flag}. The value is decoded in place,
			// so later reads of the array see the decoded text.
			String val[] = (String[]) actMap.get(name);
			val[0] = DHTMLUtil.decode(val[0]);
			String canChange = val[1];
			if (canChange.equals("true"))
				canChangeByOthers = Boolean.TRUE;
			if (canChange.equals("false"))
				canChangeByOthers = Boolean.FALSE;

			// For property type 2 the value is normalised. A leading "#" becomes "0x", and a bare
			// value gets "0x" prefixed, so "#FF0000" and "FF0000" both become "0xFF0000".
			// "Transparent" is kept as is, and "#Transparent" ends up as "Transparent" again.
			if (pd.getPropType() == 2) {
				val[0] = val[0].replaceFirst("#", "0x");

				if (!val[0].startsWith("0x") && !val[0].equals("Transparent")
						&& !val[1].equalsIgnoreCase("true"))
					val[0] = "0x" + val[0];

				if (val[0].equalsIgnoreCase("0xTransparent")
						&& !val[1].equalsIgnoreCase("true")) {
					val[0] = "Transparent";
				}

			}

			// Entries whose flag is "true" are never written into the properties table. Only
			// values flagged otherwise are applied.
			if (val[1].equalsIgnoreCase("true")) {
				continue;
			}
			if (!pd.canChangeByOthers()) {
			}
			Object realObj = null;
			if (pd instanceof JetUnitNumber) {
				Double temp = new Double(val[0]);

				// Font sizes arrive in points and are turned into inches first, so 12 gives 12 /
				// 72 = 0.1667 inch. Other unit numbers are taken as inches directly.
				if (name.indexOf("FontSize") != -1) {
					// font sizes are given in points
					realObj = String.valueOf(Unit.convertInchToUnit(temp
							.doubleValue() / 72));
				} else {
					realObj = String.valueOf(Unit.convertInchToUnit(temp
							.doubleValue()));
				}
			} else {
				realObj = val[0];
			}

			properties.put(name, realObj);

			if (canChangeByOthers.booleanValue()) {
				if(set.isUseDyFormula){
					propMarks.put(name, new Integer(2));
				}else{
					propMarks.put(name, new Integer(0));
				}
				
			}

		}
		// The collected properties and marks replace whatever the info object held before it is
		// handed on under "object_info".
		fci.setProperties(properties);
		fci.setPropMarks(propMarks);

		Hashtable hashtable = new Hashtable();
		hashtable.put("rpt_set_id", actMap.get("rptsetid"));
		hashtable.put("rpt_name", actMap.get("rptname"));
		hashtable.put("comp_name", instName);
		hashtable.put("object_info", fci);

		Hashtable mainReturn = new Hashtable();
		FILTER_MAIN_REPORT_KEY(sid, rptSetId, rptName,
				138, hashtable, mainReturn,
				(String) actMap.get("resumeAction"));

		mainReturn.put("refreshDIVs",
				"|report||mainmenu||toctree||dsotree||commontoolbar|");
		mainReturn.put("targeturi", "actionjsp/refresh.jsp");
		return mainReturn;
	}

	private Hashtable getConvertTableColumnParams(Hashtable params)
			throws JDException {
		Hashtable mainReturn = new Hashtable();

		DHTMLRptSet rptSet = (DHTMLRptSet) params.get("rptset");
		DHTMLRptSheet rptSheet = (DHTMLRptSheet) params.get("rptsheet");
		String dsid = (String) params.get("dsid");
		String refInstName = (String) params.get("inst_name");

		String rptSetId = rptSet.getRptSetId();
		String rptId = rptSheet.getRptId();
		JRObjectResult rstObj = (JRObjectResult) rptSheet.getRstObj(dsid);
		String subName = DToolkit.getSubReportKey(rptSheet, dsid);

		DSParameterForm dsPif = (DSParameterForm) rstObj.getParent();
		JetRptReport rpt;
		try {
			rpt = ASCENDING.getReport(rptSetId, rptId, subName);
		} catch (JRScheduleException e) {
			throw new JDException(e);
		}

		JetRptRefParameterField refObj = (JetRptRefParameterField) (Object) rpt
				.nameToObject(refInstName);
		String paramToRefresh = (String) refObj.param.get();

		JetRptParamForm pof = (JetRptParamForm) dsPif.getTemplate();
		List refFields = pof.getUsedRefParameterFields();
		Map refObjMap = new HashMap();
		for (int i = 0, size = refFields.size(); i < size; i++) {
			JetRptRefParameterField rpf = (JetRptRefParameterField) refFields
					.get(i);
			// Keys are upper-cased so the lookup by returned parameter name below ignores case.
			refObjMap.put(rpf.param.get().toUpperCase(), rpf.getInstName());
		}

		ParamDesc[] pd = null;
		ParameterFormEnv pfe;
		try {
			pfe = ASCENDING.getParameterFormEnv(rptSetId, rptId, 
					subName, pof.getInstName());
		} catch (JRScheduleException e) {
			throw new JDException(e);
		}

		String isMulti = (String) params.get("isMultiple");
		JSONArray ja = null;
		// With isMultiple "true" (any case), "value" must be a JSON array of strings. Otherwise it
		// is a single value wrapped in a one-element array.
		if (isMulti != null && Boolean.parseBoolean(isMulti)) {
			String values = (String) params.get("value");
			try {
				ja = new JSONArray(values);
			} catch (JSONException e) {
				throw new JDException(e);
			}
			String[] valuesArr = new String[ja.length()];
			for (int i = 0, size = ja.length(); i < size; i++) { 
				try {
					valuesArr[i] = ja.getString(i);
				} catch (JSONException e) {
					throw new JDException(e);
				}
			}
			try {
				pd = pfe.paramValueChanged(paramToRefresh, TemplateKit
						.getParamValueDesc(valuesArr));
			} catch (InvalidParameterException e) {
				throw new JDException(e);
			}
		} else {
			String val = (String) params.get("value");
			try {
				pd = pfe.paramValueChanged(paramToRefresh, TemplateKit
						.getParamValueDesc(new String[] { val }));
			} catch (InvalidParameterException e) {
				throw new JDException(e);
			}
		}

		JSONArray array = new JSONArray();
		if (pd != null && pd.length > 0) {
			for (int i = 0, size = pd.length; i < size; i++) {
				// referenceId is null when no used reference field is bound to that parameter.
				String referenceId = (String) refObjMap.get(pd[i].getName()
						.toUpperCase());
				Vector real = pd[i].getValues();
				// Each returned parameter is reset to select its first value.
				pd[i].setDefaultIndex(0);
				Vector disp = null;
				if (pd[i].getBeColumn() == 4) {
					disp = pd[i].getShowValues();
				} else {
					disp = pd[i].getDisplayValues(Locale.getDefault());
				}
				JSONObject jo = new JSONObject();
				try {
					jo.put("inst", referenceId);
					jo.put("real", JSONArray.listToJSONArray(real));
					jo.put("disp", JSONArray.listToJSONArray(disp));
				} catch (JSONException e) {
					throw new JDException(e);
				}
				array.put(jo);
			}
		}
		mainReturn.put("result", array.toString());

		return mainReturn;
	}

	private List getCopyInstance(List list, DHTMLRptSet set) {
		// Without entries in sharedParameters the same list instance is returned unchanged.
		if (set.sharedParameters == null || set.sharedParameters.size() == 0)
			return list;
		DHTMLService ds = DHTMLService.getInstance();
		DHTMLSession session = (DHTMLSession) ds.getDHTMLSession(set
				.getSessionId());
		Locale loc = session.getBrowserLocale();
		List copyList = ds.getParametersToPrompt(list, set.sharedParameters, loc,
				set);
		return copyList;
	}

	/**
	 * Fills rptSet.parameters from parametersList without overwriting entries already present. The
	 * table is created even when the list is empty.
	 */
	private void getCrosstabLevelComponentBySubObject(DHTMLRptSet rptSet) {
		if (rptSet.parameters == null) {
			rptSet.parameters = new Hashtable();
		}
		if (rptSet.parametersList == null || rptSet.parametersList.size() == 0)
			return;
		Map plMap = new HashMap();
		for (ParamDesc pd : (List<ParamDesc>) rptSet.parametersList) {
			plMap.put(pd.getName(), pd);
		}
		// Names that have an entry in sharedParameters are taken first, from their first ParamDesc in the list.
		// All other names come from plMap below, which holds the last ParamDesc per name when
		// names repeat.
		if (rptSet.sharedParameters != null && rptSet.sharedParameters.size() > 0) {
			for (int i = 0; i < rptSet.parametersList.size(); i++) {
				ParamDesc pd = (ParamDesc) rptSet.parametersList.get(i);
				String paramName = pd.getName();
				if (rptSet.parameters.get(paramName) == null
						&& rptSet.sharedParameters.get(paramName) != null) {
					rptSet.parameters.put(paramName, pd);
				}
			}
		}
		for (String key : (Set<String>) plMap.keySet()) {
			if (rptSet.parameters.get(key) == null) {
				rptSet.parameters.put(key, plMap.get(key));
			}
		}
	}

	private Hashtable getCurPageNum(DHTMLRptSet set, DHTMLRptSheet sheet)
			throws JDException {
		Hashtable mainReturn = new Hashtable();
		String sessionid = set.getRptSetId();
		String rptId = sheet.getRptId();
		String subName = sheet.getBrowseKeyword();
		try {
			JetRptReport rpt = ASCENDING.getReport(sessionid, rptId,
					subName);
			Iterator it = ComponentKit.getMatchedChildComponents(null, rpt,
					ComponentKit.canFilterTypes()).iterator();
			JSONArray ja = new JSONArray();
			while (it.hasNext()) {
				Name name = (Name) it.next();
				JetRptDataContainer container = (JetRptDataContainer) rpt
						.nameToObject(name.getName());
				if ((Object) container instanceof JetRptCTCrossTab
						|| (Object) container instanceof JetRptChartPlatform
						|| container instanceof JetRptNewTable
						|| (Object) container instanceof JetRptSectionObject) {
					DataSet ds = ReportTools.getDataSet(container);
					JNodeImpl node = new JNodeImpl(ResourceTypes.BUSINESS
							.intType());
					node.setInstName(container.getInstName());
					node.setDispName(container.getDisplayName());
					node.setBusinessName(ds.getBlName());
					node.setDataSourceName(ds.getDataSourceName());
					node.setQueryName(ds.getQueryName());
					node.setAttribute("cat", ds.getCatalogName());
					ja.put(node.toJSONObject());
				}
			}
			// The JSONArray object is stored, not its string form, so callers must not cast this
			// entry to String.
			mainReturn.put("names", ja);
		} catch (JRScheduleException e) {
			throw new JDException(e);
		}
		return mainReturn;
	}

}
