package jet.web.dhtml;
import com.jinfonet.util.JDLog;

import guitools.toolkit.Unit;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import jet.JDException;
import jet.dataengine.api.expression.IExpression;
import jet.datastream.Communicator;
import jet.datastream.JRObjectResult;
import jet.naming.EnumerationConstant;
import jet.report.JetRptObject;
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
import jet.reportLogic.objectInfo.IExpressionInfo;
import jet.rptengine.JCommunicator;
import jet.rptservice.api.design.DesignService;
import jet.rptservice.api.exception.JRScheduleException;
import jet.server.api.UserPreferenceManager;
import jet.util.ColorToolKit;
import jet.web.dhtml.exception.AlertMessage;
import jet.web.dhtml.scene.UIScene;
import jet.web.dhtml.scene.bcfilter.BCFilterScene;
import jet.web.dhtml.scene.filter.Editor;

public class DHTMLActLogic {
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
			Object resultSet = sheet.I().get(dsid);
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
	
	private DesignService ASCENDING = null;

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
	
}
