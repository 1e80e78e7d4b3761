package jet.web.dhtml;
import com.jinfonet.util.JDLog;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import jet.JDException;
import jet.datastream.DSBody;
import jet.datastream.DSSection;
import jet.datastream.DSSubBody;
import jet.datastream.JRObjectResult;
import jet.report.JetRptObject;
import jet.reportset.DataSet;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.design.ReportRst;
import jet.rptservice.util.ReportTools;
import jet.server.api.exception.NoPrivilegeException;
import jet.server.schedule.jrtasks.JRTUtil;
import jet.webreport.service.ResourceKit;
import jet.webreport.util.FileUtil;

public class DHTMLActLogic {
	/**
	 * Starts null. save, REFRESH_ARRAY and ISRANGEALL's canUndo check use this field, while the
	 * other steps use the designService argument.
	 */
	private DesignService ASCENDING = null;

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

	private Hashtable L(Hashtable actionParams, DHTMLSession dhtmlSession, DHTMLRptSet dhtmlRptSet, DHTMLRptSheet dhtmlRptSheet, DesignService designService) throws JDException {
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

}
