package jet.web.dhtml;
import com.jinfonet.web.beans.Atom;
import com.jinfonet.web.beans.Expression;
import com.jinfonet.web.beans.FilterControlDef;
import com.jinfonet.web.beans.JNodeImpl;
import com.jinfonet.web.beans.ResourceTypes;
import com.jinfonet.web.modules.component.service.util.TemplateKit;
import com.jinfonet.web.util.json.JSONArray;
import com.jinfonet.web.util.json.JSONException;
import com.jinfonet.web.util.json.JSONObject;

import guitools.toolkit.Unit;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import jet.JDException;
import jet.controls.JetProperty;
import jet.controls.JetUnitNumber;
import jet.datastream.DSFilterControl;
import jet.datastream.DSParameterForm;
import jet.datastream.JRObjectResult;
import jet.exception.InvalidParameterException;
import jet.formula.ParamDesc;
import jet.report.JetRptCTCrossTab;
import jet.report.JetRptDataContainer;
import jet.report.JetRptFilterControl;
import jet.report.JetRptParamForm;
import jet.report.JetRptRefParameterField;
import jet.report.JetRptSectionObject;
import jet.report.chart.JetRptChartPlatform;
import jet.report.table.JetRptNewTable;
import jet.reportLogic.objectInfo.FilterControlInfo;
import jet.reportLogic.objectLogic.ObjectLogicFactory;
import jet.reportset.DataSet;
import jet.reportset.JetRptReport;
import jet.rptengine.JCommunicator;
import jet.rptservice.api.ParameterFormEnv;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.util.ReportTools;
import jet.webreport.beans.Name;
import jet.webreport.service.ComponentKit;
import jet.webreport.util.StringUtil;

public class DHTMLActLogic {
	/**
	 * Every engine and report call in this class goes through this DesignService, which starts out
	 * null.
	 */
	private DesignService ASCENDING = null;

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
		String subName = sheet.B();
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
		String subName = sheet.B();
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
		// Without entries in C the same list instance is returned unchanged.
		if (set.C == null || set.C.size() == 0)
			return list;
		DHTMLService ds = DHTMLService.getInstance();
		DHTMLSession session = (DHTMLSession) ds.getDHTMLSession(set
				.getSessionId());
		Locale loc = session.getBrowserLocale();
		List copyList = ds.I(list, set.C, loc,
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
		// Names that have an entry in C are taken first, from their first ParamDesc in the list.
		// All other names come from plMap below, which holds the last ParamDesc per name when
		// names repeat.
		if (rptSet.C != null && rptSet.C.size() > 0) {
			for (int i = 0; i < rptSet.parametersList.size(); i++) {
				ParamDesc pd = (ParamDesc) rptSet.parametersList.get(i);
				String paramName = pd.getName();
				if (rptSet.parameters.get(paramName) == null
						&& rptSet.C.get(paramName) != null) {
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
		String subName = sheet.B();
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
