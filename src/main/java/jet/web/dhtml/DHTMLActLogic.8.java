package jet.web.dhtml;

import com.jinfonet.util.JDLog;
import java.util.Hashtable;

import jet.JDException;
import jet.datastream.Communicator;
import jet.report.JetRptObject;
import jet.reportLogic.objectLogic.ObjectLogicFactory;
import jet.reportset.DataSet;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.design.DisplayName;
import jet.rptservice.design.FlyMeasureInfo;
import jet.rptservice.util.ReportTools;
import jet.universe.businesslogic.BLNode;
import jet.web.dhtml.exception.ActionJump;
import jet.webreport.service.FlyResourceScopeImpl;

public class DHTMLActLogic {

	private DesignService ASCENDING = null;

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
			rptSheet.setCurPageNum(find.C);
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

}
