package jet.web.dhtml;
import com.jinfonet.util.JDLog;
import java.util.Hashtable;

import jet.JDException;
import jet.datastream.Communicator;
import jet.rptservice.api.design.DesignService;
import jet.web.dhtml.exception.ActionJump;
import jet.web.dhtml.scene.Event;
import jet.webreport.util.FileUtil;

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
				hResult = L(hParams, session, rs, sheet, ASCENDING);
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
				hResult = I(hParams, session, rs, sheet);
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
				hResult = Z(hParams, session, rs, sheet);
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

}
