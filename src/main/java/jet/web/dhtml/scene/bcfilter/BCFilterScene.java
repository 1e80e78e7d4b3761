/*
 * Lets a user pick or build a filter for one business view, identified by bvName, and hands the
 * result back as a filter name and, for the user-defined case, an expression. The constructor
 * reads the "frome_ui" mode. It loads the predefined filters into filterInfos, from the designer
 * catalog for "server_new"/"dhtml_new" or from service.ds for "dhtml_edit"/"dhtml_adhoc", and then
 * calls selectFilter. selectFilter builds the child BCPreDefinedFilterScene editor that
 * getColumnList and the resource trees feed. The row list always ends with a synthetic "User
 * Defined" row, and selectedIndex points into that list. process() dispatches later browser events
 * and returns Hashtables that name the JSP page to render next.
 */
package jet.web.dhtml.scene.bcfilter;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import jet.api.APITools;
import jet.api.BLFilterInformation;
import jet.api.BLNodeInformation;
import jet.api.CatalogAPI;
import jet.api.Designer;
import jet.api.ParameterInfo;
import jet.connect.DbValue;
import jet.dataengine.api.expression.ConditionException;
import jet.dataengine.api.expression.IExpression;
import jet.dataengine.api.expression.IExpressionFactory;
import jet.reportLogic.objectInfo.IExpressionInfo;
import jet.rptservice.api.exception.JRScheduleException;
import jet.rptservice.design.ResourceListInfo;
import jet.rptservice.design.ResourceNameInfo;
import jet.server.intf.engine.ConnectionInfoProvider;
import jet.server.jrc.JRTaskManager;
import jet.server.jrserver.JRRptServer;
import jet.util.DbValueFormat;
import jet.web.dhtml.DHTMLHttpUtil;
import jet.web.dhtml.DHTMLRptSet;
import jet.web.dhtml.DHTMLRptSheet;
import jet.web.dhtml.DHTMLService;
import jet.web.dhtml.DHTMLSession;
import jet.web.dhtml.DHTMLUtil;
import jet.web.dhtml.DToolkit;
import jet.web.dhtml.DataTools;
import jet.web.dhtml.WebActLogic;
import jet.web.dhtml.noise.DataContainerWizardInformation;
import jet.web.dhtml.scene.Event;
import jet.web.dhtml.scene.UIScene;
import jet.web.dhtml.scene.UISceneContainer;
import jet.web.dhtml.scene.filter.Resource;
import jet.web.dhtml.scene.filter.Tools;

/**
 * Most methods branch on fromUi, so it must be set, and must be one of the four known mode
 * strings, before any other member is used.
 */
public class BCFilterScene extends UIScene {

	/**
	 * Only read by getBvDisplayName; when it is null the title falls back to the tail of bvName.
	 */
	String queryName; // Query
	String componentName; // Component
	String newRptSetFlag; // NewRptset
	String newWindowFlag; //NewWindowFlag
	/**
	 * Mode selector read from the "frome_ui" event parameter; equals is called on it everywhere,
	 * so it must never be null.
	 */
	String fromUi;

	/**
	 * Data source name used for parameter and special-field lookups and for the expression factory
	 * in the non-editing modes.
	 */
	private String dsName;
	/**
	 * In edit and ad hoc modes this is the unescaped "query" parameter rather than a separate "bv"
	 * parameter.
	 */
	String bvName;
	private String componentId;

	/**
	 * Catalog access for the "server_new"/"dhtml_new" modes; it is exited in myDestroy and before
	 * being replaced on re-activation.
	 */
	Designer designer = null;
	DHTMLService service = null;
	String preFilterName = null;
	
	/**
	 * Passed to every catalog lookup that returns only the handles visible to this user.
	 */
	private String userName;
	/**
	 * Handle cache filled by collectBLHandles on the first getColumnList call and cleared when the
	 * business view changes.
	 */
	private Vector handles;
	/**
	 * Lazily built result of getColumnList; it is reset to null on re-activation so the next call
	 * rebuilds it for the new view.
	 */
	private String[][] columnList;
	
	/**
	 * The ids below are set only in edit and ad hoc modes and key every service.ds call.
	 */
	private String dsId;
	private String subReportKey;
	private String rptSetId;
	private String rptId;
	
	/**
	 * Filter stored with the report; applyWithCatalog puts it back into filterInfos when the user
	 * declines the catalog version.
	 */
	private IExpressionInfo currentExpInfo;
	/**
	 * Set when the stored filter's expression text differs from the catalog filter of the same
	 * name; toHashtable then asks the user to apply the change.
	 */
	private boolean catalogChanged = false;
	/**
	 * True only for an rsd report set that is not in refresh-all mode; the trees and column lists
	 * are then limited to allowedColumns.
	 */
	private boolean rsdMode;
	/**
	 * In rsd mode a null list means no column is shown at all: getColumnList returns zero rows and
	 * buildResourceTree builds from null.
	 */
	private String[] allowedColumns = null;
	private Resource resourceTree;
	/**
	 * Set only in "dhtml_edit" mode; getValueList uses both fields to format values in the
	 * browser's locale.
	 */
	private Locale browserLocale;
	private String encoding;
	
	/**
	 * Builds the tree on first use and keeps it until process rebuilds it after a view change or
	 * an edit_condition event.
	 */
	public Resource get_columnTree() {
		if (resourceTree == null) {
			resourceTree = buildResourceTree();
		}
		int i = 0;
		return resourceTree;
	}
	
	/**
	 * Depth-first walk that appends into one shared vector, which is created when null is passed.
	 * Sub-categories are visited before the folder's own dimension and detail handles. For folder
	 * A holding B, the order is B's dimensions, B's details, A's dimensions, A's details. Measures
	 * are not collected.
	 */
	private Vector collectBLHandles(Vector handles, String name){
		if(handles == null)
			handles = new Vector();
		String[] subFolder = designer.getCatalogAPI().getBLCategoryHandles(name,userName);
		for(int j=0;j<subFolder.length;j++){
			handles = collectBLHandles(handles,subFolder[j]);
		}
		
		String[] dimensionHnadles = APITools.getBLDimensionHandlesByUser(designer.getCatalogAPI(),name,userName);
		for(int i=0;dimensionHnadles != null && i <dimensionHnadles.length;i++){
			handles.add(dimensionHnadles[i]);
		} 
		String[] detailHandles =  APITools.getBLDetailHandlesByUser(designer.getCatalogAPI(),name,userName);
		for(int i=0;detailHandles != null && i <detailHandles.length;i++){
			handles.add(detailHandles[i]);
		}
		return handles;
	}

	/**
	 * True for the nine numeric JDBC type codes only; BIT, BOOLEAN, character and date types all
	 * give false.
	 */
	public static boolean getIsNumberType(int bltype){
		switch(bltype){
			case java.sql.Types.BIGINT :
			case java.sql.Types.DECIMAL :
			case java.sql.Types.INTEGER :
			case java.sql.Types.REAL :
			case java.sql.Types.FLOAT :
			case java.sql.Types.DOUBLE :
			case java.sql.Types.SMALLINT :
			case java.sql.Types.TINYINT :
			case java.sql.Types.NUMERIC :
				return true;
			default :
				return false;
		}
	}
	/**
	 * Maps a java.sql.Types code to the input pattern shown to the user. The default branch covers
	 * character types and every unlisted code, so the result is never null. For example, DATE
	 * gives "MM/dd/yyyy", INTEGER gives "#####", and DOUBLE gives "####.00".
	 */
	public static String getDefaultInputFormat(int bltype){
		String strFormat = null;
		switch(bltype){
		case java.sql.Types.DECIMAL :
		case java.sql.Types.REAL :
		case java.sql.Types.FLOAT :
		case java.sql.Types.DOUBLE :
		case java.sql.Types.NUMERIC :
			strFormat = "####.00";
			
			break;

		case java.sql.Types.DATE :
			strFormat = "MM/dd/yyyy";
			break;

		case java.sql.Types.TIME :
			strFormat = "hh:mm a";
			break;

		case java.sql.Types.TIMESTAMP :
			strFormat = "MM/dd/yyyy hh:mm:ss a";
			break;
		case java.sql.Types.BOOLEAN :
		case java.sql.Types.BIT:
			strFormat = "True/False";
			break;
		case java.sql.Types.TINYINT :
		case java.sql.Types.SMALLINT :
		case java.sql.Types.INTEGER :
		case java.sql.Types.BIGINT :
			strFormat = "#####";
			break;

		case java.sql.Types.CHAR :
		case java.sql.Types.NCHAR :
		case java.sql.Types.VARCHAR :
		case java.sql.Types.NVARCHAR :
		default :
			strFormat = "XXXXXXXXX...";
			break;
	}
		return strFormat;
	}
	
	/**
	 * In the two "new" modes the tree comes from walking the catalog under bvName. Otherwise it is
	 * built from the resource names the report-set service offers. In rsd mode those names are
	 * first pruned to allowedColumns.
	 */
	Resource buildResourceTree() {
		if (fromUi.equals("server_new") || fromUi.equals("dhtml_new")) {
			Resource rootResource = buildNodeResource(bvName);
			// A view with no filterable leaf yields null from buildNodeResource, so an empty root
			// is returned instead.
			if(rootResource == null) {
				rootResource = new Resource();
			}
			return rootResource;
		}

			ResourceListInfo rli = null;
			try {
				// A scheduling failure is only printed, and rli stays null.
				rli = service.ds.getAvailableRscNames(rptSetId, bvName);
			}
			catch (JRScheduleException e) {
				e.printStackTrace();
			}
			if (rsdMode) {
				if (allowedColumns != null) {
					Vector vres = collectResources(rli);
					// Walks backwards so that removing index i does not shift the entries still to
					// be checked.
					for (int i=vres.size()-1; i >= 0; i--) {
						ResourceNameInfo ri = (ResourceNameInfo) vres.get(i);
						// A null entry is matched as the empty column name.
						String colName = ri == null ? "" : ri.getBlColumnName(); 
						if (DHTMLUtil.indexOf(allowedColumns, colName) == -1) {
							vres.remove(i);
						}
					}
					return Tools.buildTreeFromSameCub(vres);
				}
				else {
					return Tools.buildTreeFromSameCub(null);
				}
			}
			else {
				return Tools.buildTreeFromSameCub(collectResources(rli));
			}
	}
	
	/**
	 * Builds one Resource per catalog folder. The display name falls back to the "name" property
	 * when "DisplayName" is blank. Folders recurse, while dimensions and details become leaves
	 * through buildChildResource. Other element types are skipped here, measures included. A
	 * folder whose subtree holds no filterable leaf returns null so the parent drops it, and any
	 * Throwable is printed and also prunes that branch.
	 */
	private Resource buildNodeResource(String handle) {
		try {
			CatalogAPI ca = designer.getCatalogAPI();
			String displayName = ca.getString(handle, "DisplayName");
			if(displayName == null || displayName.trim().length() == 0) {
				displayName = ca.getString(handle, "name");
			}

			Resource resource = new Resource(displayName);

			BLNodeInformation[] bnis = ca.getBLNodeInformations(handle, userName);
			if (bnis != null) {
				for (BLNodeInformation bni : bnis) {
					Resource node = null;
					switch (bni.getElementType()) {
					case 18: // folder
						node = buildNodeResource(bni.getHandle());
						break;
					case 19: // dimension
					case 22: // detail
						node = buildChildResource(bni);
						break;
					}
					if (node != null) {
						resource.addChild(node);
					}
				}
			}
			
			// Pruning point: an empty folder is not added, so empty categories never show in the
			// tree.
			if (!resource.hasChildren()) {
				return null;
			}
			
			return resource;
		} catch (Throwable th) {
			th.printStackTrace(System.err);
			return null;
		}
	}

	/**
	 * Returns null for SQL types the filter cannot handle, so buildNodeResource leaves them out.
	 * The default input format is attached so the editor can show the expected value pattern.
	 * Resource types are 1 for dimension, 2 for measure and 3 for detail; any other element type
	 * keeps the Resource default.
	 */
	private Resource buildChildResource(BLNodeInformation bni) {
		if (Tools.isUnfilterableSQLType(bni.getSqlType())) {
			return null;
		}

		Resource child = new Resource();
		child.setId(bni.getName());
		child.setDisplayName(bni.getDisplayName());
		child.setSqlType(bni.getSqlType());
		child.setInputFormat(getDefaultInputFormat(bni.getSqlType()));
		child.setHandle(bni.getHandle());
		child.setFormula(bni.isFormula());
		
		switch (bni.getElementType()) {
		case 19: // dimension
			child.setResourceType(1);
			break;
		case 20: // measure
			child.setResourceType(2);
			break;
		case 22: // detail
			child.setResourceType(3);
			break;
		}
		return child;
	}
	
	/**
	 * Each row holds six strings: name, display name, SQL type code as text, default input format,
	 * a handle, and "formula" or "". In the "new" modes the handle column is the catalog handle.
	 * In the other modes it repeats the BL column name. The result is cached in columnList.
	 */
	public String[][] getColumnList() throws Exception {
		if (fromUi.equals("server_new") || fromUi.equals("dhtml_new")) {
			if(columnList == null) {
				if(handles == null)
					handles = collectBLHandles(null,bvName);

				int count = handles.size();
				Vector columnVec = new Vector();
				for(int i = 0;i<count;i++) {
					String handle = (String)handles.get(i);
					BLNodeInformation information = designer.getCatalogAPI().getBLNodeInformation(handle);
					String[] row = new String[6];
					
					// When the catalog returns no node information, the handle itself stands in
					// for the name, display name and type.
					row[0] = information==null?handle:information.getName();
					row[1] = information==null?handle:information.getDisplayName();
					row[2] = information==null?handle:(""+information.getSqlType());
					String inputFmt =getDefaultInputFormat(information.getSqlType());
					row[3] = information == null?"" :("" + (inputFmt!=null?inputFmt:""));
					row[4] = handle;
					row[5] = information == null?"": (information.isFormula() ? "formula" : "");
					
					columnVec.add(row);
				}
				
				// Each slot is overwritten with a six-element row from columnVec, so the row width
				// comes from the rows built above.
				String[][] s_columnList = new String[columnVec.size()][5];
				for(int i = 0;i<columnVec.size();i++) {
					s_columnList[i] = (String[])(String[])columnVec.get(i);
				}
				columnList = s_columnList;
			}
			return columnList;	
		}
		else {
			if (columnList == null) {
				// Edit and ad hoc path: the rows come from the service's resource names for this
				// report set and view.
				ResourceListInfo rli = service.ds.getAvailableRscNames(rptSetId, this.bvName);
				if (rsdMode) {
					if (allowedColumns != null) {
						Vector vres = collectResources(rli);
						for (int i=vres.size()-1; i >= 0; i--) {
							ResourceNameInfo ri = (ResourceNameInfo) vres.get(i);
							String colName = ri == null ? "" : ri.getBlColumnName(); 
							if (DHTMLUtil.indexOf(allowedColumns, colName) == -1) {
								vres.remove(i);
							}
						}
						int size = vres.size();
						String[][] s_columnList = new String[size][6];
						for (int i=0; i<size; i++) {
							ResourceNameInfo ri = (ResourceNameInfo) vres.get(i);
							s_columnList[i][0] = ri == null ? "" : ri.getBlColumnName();
							s_columnList[i][1] = ri == null ? "" : ri.getBlDisplayName(); 
							s_columnList[i][2] = ri == null ? "" : (""+ri.getSqlType()); 
							String inputFmt =getDefaultInputFormat(ri.getSqlType());
							s_columnList[i][3] = ri == null ? "" : "" + (inputFmt!=null?inputFmt:""); 
							s_columnList[i][4] = ri == null ? "" : ri.getBlColumnName(); 
							s_columnList[i][5] = ri == null ? "" : (ri.isBasedOnFormula() ? "formula" : "");
						}
						columnList = s_columnList;
					}
					else {
						// In rsd mode with no allowed list, no column can be filtered.
						columnList = new String[0][5];
					}
				}
				else {
					Vector vres = collectResources(rli);
					int size = vres.size();
					String[][] s_columnList = new String[size][6];
					for (int i=0; i<size; i++) {
						ResourceNameInfo ri = (ResourceNameInfo) vres.get(i);
						s_columnList[i][0] = ri == null ? "" : ri.getBlColumnName();
						s_columnList[i][1] = ri == null ? "" : ri.getBlDisplayName(); 
						s_columnList[i][2] = ri == null ? "" : (""+ri.getSqlType()); 
						String inputFmt =getDefaultInputFormat(ri.getSqlType());
						s_columnList[i][3] = ri == null ? "" : "" + (inputFmt!=null?inputFmt:""); 
						s_columnList[i][4] = ri == null ? "" : ri.getBlColumnName(); 
						s_columnList[i][5] = ri == null ? "" : (ri.isBasedOnFormula() ? "formula" : "");
					}
					columnList = s_columnList;
				}
			}
			
			return columnList;
		}
	}
	
	/**
	 * Concatenates dimensions, then details, then measures; a null group is skipped. This order
	 * decides the row order in getColumnList.
	 */
	private Vector collectResources(ResourceListInfo rli) {
		Vector v_ell = new Vector();
		Vector vs = rli.getDimensions();
		if (vs != null) v_ell.addAll(vs);
		vs = rli.getDetailInfos();
		if (vs != null) v_ell.addAll(vs);
		vs = rli.getMeasures();
		if (vs != null) v_ell.addAll(vs);
		return v_ell;
	}
	
	/**
	 * Emits the XML jTreeNode group for one kind of cube element: 0 dimensions, 1 details, 2
	 * measures, 3 parameters, 4 special fields. treeType is used as the image path prefix, so icon
	 * names come out as prefix plus file, for example prefix + "dimension.gif". Edit and ad hoc
	 * modes read the service's resource vectors; the other modes read catalog handles. An empty
	 * group returns "".
	 */
	private String buildValueNodes(String cubeName,String treeType, int nodeType) throws Exception {
		String[] values = null;
		String value = "";
		String tip = "";
		// Group icon; parameters and special fields replace it with their own image in the switch
		// below.
		String contractImg = treeType+ "catalognode" + ".gif";
		String expandImg = treeType;
		String valueType ="";
		boolean isEditing = isEditing();
		ResourceListInfo rli = null; 
		if (isEditing) {
			rli = service.ds.getAvailableRscNames(rptSetId, bvName, cubeName);
		}
		Vector vResInfo = null;
		switch(nodeType) {
			case 0:
				if (isEditing) {
					vResInfo = rli != null ? rli.getDimensions() : null; 
				}
				else {
					values = APITools.getBLDimensionHandlesByUser(designer.getCatalogAPI(), bvName,cubeName,userName);
				}
				contractImg = treeType + "catalognode" + ".gif" ;
				expandImg += "dimension.gif";
				value = "Dimensions";
				valueType = "cubeelement";
				
				break;
			case 1:
				if (isEditing) {
					vResInfo = rli != null ? rli.getDetailInfos() : null; 
				}
				else {
					values = APITools.getBLDetailHandlesByUser(designer.getCatalogAPI(), bvName,cubeName,userName);
				}
				contractImg = treeType+ "catalognode" + ".gif";
				expandImg += "detail.gif";
				value = "Detail Information";
				valueType ="cubeelement";
				break;
			case 2:
				if (isEditing) {
					vResInfo = rli != null ? rli.getMeasures() : null; 
				}
				else {
					values = APITools.getBLMeasureHandlesByUser(designer.getCatalogAPI(),bvName,cubeName,userName);
				}
				contractImg = treeType + "catalognode" + ".gif";
				expandImg += "measure.gif";
				value = "Measures";
				valueType ="cubeelement";
				break;
			case 3:
				if (isEditing) {
					vResInfo = rli != null ? rli.getParameters() : null; 
				}
				else {
					values = APITools.getParameterHandles(designer.getCatalogAPI(), dsName, cubeName);
				}
				contractImg = treeType + "parameter" + ".gif";
				expandImg += "parameter.gif";
				value = "Parameters";
				valueType ="parameter";
				break;
			case 4:
				if (isEditing) {
					vResInfo = rli != null ? rli.getSpecialFiedls() : null; 
				}
				else {
					values =APITools.getSpecialFields(designer.getCatalogAPI(),dsName, cubeName);
				}
				contractImg = treeType + "specialfields" + ".gif";
				expandImg += "specialfields.gif";
				value = "Special Fields";
				valueType ="special";
				break;
		}
		StringBuffer returnBuffer = new StringBuffer();
		// Only one of values or vResInfo is filled, depending on isEditing, so this checks
		// whichever source was used.
		if((values!=null && values.length > 0) || (vResInfo != null && vResInfo.size() > 0)){
			// The group header uses contractImg for both the collapsed and expanded icon.
			returnBuffer.append("\r\n<jTreeNode  contractImg='")
				.append(contractImg).append("' expandImg='").append(contractImg)
				.append("' value=\"").append(DHTMLUtil.toHtmlString(value))
				.append("\" text=\"").append(DHTMLUtil.toHtmlString(value))
				.append("\" tip=\"").append(DHTMLUtil.toHtmlString(tip)).append("\"").append(">");
			// vResInfo is non-null here because isEditing chose it and the outer check proved it
			// non-empty.
			if (isEditing) {
				for (int i=0; i<vResInfo.size(); i++) {
					ResourceNameInfo ri = (ResourceNameInfo) vResInfo.get(i);
					String handle = "";
					String blViaphysical = "";
					String text = "";
					switch(nodeType) {
						case 0:
						case 1:
						case 2:
							// Dimensions, details and measures use the BL column name as the value
							// and the BL display name as the text.
							handle = ri.getBlColumnName();
							blViaphysical = ri.getBlDisplayName();
							text = blViaphysical;
							break;
						case 3:
							handle  = ri.getMappingName();
							blViaphysical = ri.getMappingName();
							text = blViaphysical;
							break;
						case 4:
							handle = ri.getName();
							blViaphysical = ri.getName();
							text = blViaphysical;
							if(handle.equalsIgnoreCase("username"))
								expandImg = treeType+"username.gif";
							break;
					}
					// In rsd mode only entries whose handle is in allowedColumns are written;
					// outside rsd mode every entry is kept.
					if (!rsdMode || DHTMLUtil.indexOf(allowedColumns, handle) != -1) {
						returnBuffer.append("\r\n<jTreeNode  contractImg='")
							.append(expandImg).append("' expandImg='").append(expandImg)
							.append("' value=\"").append(DHTMLUtil.toHtmlString(handle))
							.append("\" text=\"").append(DHTMLUtil.toHtmlString(text))
							.append("\" tip=\"").append(DHTMLUtil.toHtmlString(tip)).append("\"").append(">");
						returnBuffer.append("\r\n<value_type>").append(valueType).append("</value_type>");
						returnBuffer.append("\r\n</jTreeNode>");
					}
				}
			}
			else {
				// Catalog path: no rsd pruning, since rsdMode is only set in "dhtml_edit" mode.
				for(int i = 0;i<values.length;i++){
					BLNodeInformation information = null;
					ParameterInfo pInfo = null;
					String handle = "";
					String blViaphysical = "";
					String text = "";
					switch(nodeType) {
						case 0:
						case 1:
						case 2:
							// Handles are resolved to node information to get the name and display
							// name.
							information = designer.getCatalogAPI().getBLNodeInformation(values[i]);
							handle = information.getName();
							blViaphysical = information.getDisplayName();
							text = blViaphysical;
							break;
						case 3:
							pInfo = designer.getCatalogAPI().getParameterInfo(values[i]);
							handle = pInfo.getName();
							blViaphysical = pInfo.getName();
							text = blViaphysical;
							break;
						case 4:
							handle = values[i];
							blViaphysical = values[i];
							text = blViaphysical;
							if(handle.equalsIgnoreCase("username"))
								expandImg = treeType+"username.gif";
							break;
					}
					returnBuffer.append("\r\n<jTreeNode  contractImg='")
				.append(expandImg).append("' expandImg='").append(expandImg)
				.append("' value=\"").append(DHTMLUtil.toHtmlString(handle))
				.append("\" text=\"").append(DHTMLUtil.toHtmlString(text))
				.append("\" tip=\"").append(DHTMLUtil.toHtmlString(tip)).append("\"").append(">");
						returnBuffer.append("\r\n<value_type>").append(valueType).append("</value_type>");
						returnBuffer.append("\r\n</jTreeNode>");
				}
	}
			// Closes the group header opened above, so the fragment stays balanced.
			returnBuffer.append("\r\n</jTreeNode>");
		}
		
		
		return returnBuffer.toString();
	}
	
	/**
	 * Map-based twin of buildValueNodes for the JSON-style tree. It returns a new list holding
	 * zero or one folder Map with "icon", "text", "expand" and "children". Icons here are bare
	 * file names without a path prefix. The returned Vector is new, so callers may add to it.
	 */
	private List buildCubeTreeNodes(String cubeName, int nodeType) throws JRScheduleException {
		List cubeFolderNode = new Vector();
		String[] values = null;
		String value = "";
		String tip = "";
		String contractImg = "catalognode" + ".gif";
		String expandImg = "";
		String valueType ="";
		boolean isEditing = isEditing();
		ResourceListInfo rli = null; 
		if (isEditing) {
			rli = service.ds.getAvailableRscNames(rptSetId, this.bvName, cubeName);
		}
		Vector vResInfo = null;
		switch(nodeType) {
			case 0:
				if (isEditing) {
					vResInfo = rli != null ? rli.getDimensions() : null; 
				}
				else {
					values = APITools.getBLDimensionHandlesByUser(designer.getCatalogAPI(), bvName,cubeName,userName);
				}
				expandImg += "dimension.gif";
				value = "Dimensions";
				valueType = "cubeelement";
				
				break;
			case 1:
				if (isEditing) {
					vResInfo = rli != null ? rli.getDetailInfos() : null; 
				}
				else {
					values = APITools.getBLDetailHandlesByUser(designer.getCatalogAPI(), bvName,cubeName,userName);
				}
				expandImg += "detail.gif";
				value = "Detail Information";
				valueType ="cubeelement";
				break;
			case 2:
				if (isEditing) {
					vResInfo = rli != null ? rli.getMeasures() : null; 
				}
				else {
					values = APITools.getBLMeasureHandlesByUser(designer.getCatalogAPI(),bvName,cubeName,userName);
				}
				expandImg += "measure.gif";
				value = "Measures";
				valueType ="cubeelement";
				break;
			case 3:
				if (isEditing) {
					vResInfo = rli != null ? rli.getParameters() : null; 
				}
				else {
					values = APITools.getParameterHandles(designer.getCatalogAPI(), dsName, cubeName);
				}
				contractImg = "parameter" + ".gif";
				expandImg += "parameter.gif";
				value = "Parameters";
				valueType ="parameter";
				break;
			case 4:
				if (isEditing) {
					vResInfo = rli != null ? rli.getSpecialFiedls() : null; 
				}
				else {
					values =APITools.getSpecialFields(designer.getCatalogAPI(),dsName, cubeName);
				}
				contractImg = "specialfields" + ".gif";
				expandImg += "specialfields.gif";
				value = "Special Fields";
				valueType ="special";
				break;
		}
		StringBuffer returnBuffer = new StringBuffer();
		if((values!=null && values.length > 0) || (vResInfo != null && vResInfo.size() > 0)){
			
			// Hashtable rejects null values, so every icon, text and handle put into these maps
			// must be non-null.
			Map child = new Hashtable();
			child.put("icon", contractImg);
			child.put("text", value);
			// Group folders start collapsed; only the root and the cube folder are expanded.
			child.put("expand", "false");
			
			
			List childChildren = new Vector();
			child.put("children", childChildren);
			
			if (isEditing) {
				for (int i=0; i<vResInfo.size(); i++) {
					ResourceNameInfo ri = (ResourceNameInfo) vResInfo.get(i);
					String handle = "";
					String blViaphysical = "";
					String text = "";
					switch(nodeType) {
						case 0:
						case 1:
						case 2:
							handle = ri.getBlColumnName();
							blViaphysical = ri.getBlDisplayName();
							text = blViaphysical;
							break;
						case 3:
							handle  = ri.getMappingName();
							blViaphysical = ri.getMappingName();
							text = blViaphysical;
							break;
						case 4:
							handle = ri.getName();
							blViaphysical = ri.getName();
							text = blViaphysical;
							if(handle.equalsIgnoreCase("username"))
								expandImg = "username.gif";
							break;
					}
					// Same rsd rule as the XML tree: outside rsd mode every entry is kept.
					if (!rsdMode || DHTMLUtil.indexOf(allowedColumns, handle) != -1) {
						
						Map grandChild = new Hashtable();
						grandChild.put("icon", expandImg);
						grandChild.put("text", text);
						grandChild.put("value", handle);
						grandChild.put("value_type", valueType);
						
						childChildren.add(grandChild);
						
					}
				}
			}
			else {
				for(int i = 0;i<values.length;i++){
					BLNodeInformation information = null;
					ParameterInfo pInfo = null;
					String handle = "";
					String blViaphysical = "";
					String text = "";
					switch(nodeType) {
						case 0:
						case 1:
						case 2:
							information = designer.getCatalogAPI().getBLNodeInformation(values[i]);
							handle = information.getName();
							blViaphysical = information.getDisplayName();
							text = blViaphysical;
							break;
						case 3:
							pInfo = designer.getCatalogAPI().getParameterInfo(values[i]);
							handle = pInfo.getName();
							blViaphysical = pInfo.getName();
							text = blViaphysical;
							break;
						case 4:
							handle = values[i];
							blViaphysical = values[i];
							text = blViaphysical;
							if(handle.equalsIgnoreCase("username"))
								expandImg = "username.gif";
							break;
					}
					
					Map grandChild = new Hashtable();
					grandChild.put("icon", expandImg);
					grandChild.put("text", text);
					grandChild.put("value", handle);
					grandChild.put("value_type", valueType);
					childChildren.add(grandChild);
					
				}
	}
			// Added only when the group had entries, so an empty group contributes nothing to the
			// caller's list.
			cubeFolderNode.add(child);
		}
		
		
		return cubeFolderNode;
	}
	
	/**
	 * Returns the XML tree as bytes for the client. The root jTreeNode wraps dimensions and
	 * details; parameters and special fields follow as siblings, and measures are not included.
	 * For a fromUi value outside the four known modes, only an empty jTree element is produced.
	 */
	public byte[] getResourceTree(String cube, String type) throws Exception{
		
		// Image path prefix for the current skin; it is also passed as treeType so each node gets
		// full icon paths.
		String resourcePath = service.getDHTMLConfig().getDHTMLSkinImagePath(getSessionId(), rptSetId);
		ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
		PrintWriter pw = new PrintWriter(out);
		pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("\r\n<jTree enableDrag='false' expandLevel='3'")
			.append(" resourcePath='").append(resourcePath).append("'>");
		// Localized caption for the root node, read through the message factory for this session
		// and report set.
		String rootName = WebActLogic.getMsgFactory(getSessionId(), rptSetId, service).getMessage("31012360");
		if(fromUi.equals("server_new") || fromUi.equals("dhtml_new") || fromUi.equals("dhtml_adhoc") || fromUi.equals("dhtml_edit")){
			String expandImg = resourcePath + "bussdata" + ".gif";
			returnBuffer.append("\r\n<jTreeNode  contractImg='")
			.append(expandImg).append("' expandImg='").append(expandImg)
			.append("' value=\"").append(DHTMLUtil.toHtmlString("Cube Element"))
			.append("\" text=\"").append(DHTMLUtil.toHtmlString(rootName))
			.append("\" tip=\"").append(DHTMLUtil.toHtmlString("")).append("\"").append(">");
			returnBuffer.append(this.buildValueNodes(cube, resourcePath, 0));
			returnBuffer.append(this.buildValueNodes(cube, resourcePath, 1));
			// Closes the root node before parameters and special fields, which keeps those two
			// outside the cube-element root.
			returnBuffer.append("\r\n</jTreeNode>");
			returnBuffer.append(this.buildValueNodes(cube,resourcePath, 3));
			returnBuffer.append(this.buildValueNodes(cube,resourcePath, 4));
		}	
		returnBuffer.append("\r\n</jTree>");
		pw.print(returnBuffer.toString());
		pw.close();
		return out.toByteArray();
	}
	
	/**
	 * Map version of getResourceTree with the same layout: a root holding the cube folder
	 * (dimensions and details) followed by the parameter and special-field groups. The root is
	 * expanded and flagged so the client hides its own expand and collapse icon.
	 */
	public Map getValidResourceTree(String cube) throws JRScheduleException {
		
		Map ret = new Hashtable();
		ret.put("expand", "true");
		ret.put("not_show_children_contract_expand_icon", "true");
		String rootName = WebActLogic.getMsgFactory(getSessionId(), rptSetId, service).getMessage("31012360");
		
		{
			Map cubeFolder = new Hashtable();
			cubeFolder.put("icon", "bussdata.gif");
			cubeFolder.put("text", rootName);
			cubeFolder.put("expand", "true");
			// buildCubeTreeNodes returns a new list each time, so adding the detail group to it is
			// local to this tree.
			List cubeFolderChildren = buildCubeTreeNodes(cube, 0);
			cubeFolderChildren.addAll(buildCubeTreeNodes(cube, 1));
			cubeFolder.put("children", cubeFolderChildren);
			
			List children = new Vector();
			ret.put("children", children);
			children.add(cubeFolder);
			children.addAll(buildCubeTreeNodes(cube, 3));
			children.addAll(buildCubeTreeNodes(cube, 4));
		}
		
		return ret;
	}

	/**
	 * True in the two modes that read resources and values through service.ds with rptSetId
	 * instead of the designer catalog.
	 */
	private boolean isEditing() {
		return isDhtmlEdit() || isDhtmlAdhoc();
	}
	
	private boolean isDhtmlEdit() {
		return fromUi.equals("dhtml_edit");
	}
	
	private boolean isDhtmlAdhoc() {
		return fromUi.equals("dhtml_adhoc");
	}

	/**
	 * Reaches the report server's task manager to get the connection provider that catalog value
	 * queries need.
	 */
	private ConnectionInfoProvider getConnectionInfoProvider() {
		JRTaskManager taskManager = (JRTaskManager)((JRRptServer)DHTMLHttpUtil.getHttpRptServer(null)).getTaskManager();
		return taskManager.getConnectionInfoProvider();
	}
	
	/**
	 * Returns the distinct values of one resource as strings for a value picker. Ad hoc mode asks
	 * the service by report set and view. Edit mode also names the report, sub-report and
	 * component. Each DbValue is formatted with the type's default input format and the browser
	 * locale, and falls back to a plain string when no formatter exists. Catalog mode returns the
	 * first vector of APITools.getValues, or null when there is none.
	 */
	public Vector getValueList(String resource, int datatype) throws Exception {
		Vector v_values = null;
		Vector[] values = null;
		
		String inputFmt =getDefaultInputFormat(datatype);
		
		if (isEditing()) {
			List vs = null;
			if (isDhtmlAdhoc()) {
				vs = service.ds.getValueList(rptSetId, this.bvName, resource, true);
			}
			else if (isDhtmlEdit()) {
				vs =service.ds.getValueList(rptSetId, rptId, subReportKey,componentId, this.bvName, resource, true);
			}
			
			v_values = new Vector();
			
			for(int i=0;i<vs.size();i++ ) {
				DbValue dbValue = (DbValue) vs.get(i);
				// The formatter depends only on datatype, inputFmt and browserLocale, so it is the
				// same for every value in the loop.
				DbValueFormat valueFormatter = DataTools.makeDbValueFormat(datatype, inputFmt, browserLocale);
				String f_value = null;
				if (valueFormatter != null) {
					f_value = DataTools.format(valueFormatter, dbValue, encoding);
				}
				else {
					f_value = DataTools.parseValueToString(dbValue, encoding);
				}
				v_values.add(f_value);
			}
		}
		else {
			String bcname = this.bvName;
			ConnectionInfoProvider provider = getConnectionInfoProvider();
			Properties props = new Properties();
			// The catalog value query finds its connection provider under this property key.
			props.put("CONNECTIONINFOPROVIDER", provider);

			if(inputFmt != null){
				values = APITools.getValues(designer.getCatalogAPI(), bcname, resource, inputFmt, props);
			}else{
				values = APITools.getValues(designer.getCatalogAPI(), bcname, resource, props);
			}
			if (values != null && values.length > 0) {
				v_values = values[0];
			}
		}
		
		return v_values;
	}
	
	/**
	 * Builds one row per entry in filterInfos: display name, HTML-escaped description, name. Rows
	 * keep filterInfos order, so row i and filterInfos[i] describe the same filter. Entries of
	 * other types leave display name and name empty. It returns an empty array when filterInfos is
	 * null, and null for an unknown fromUi. The rows are rebuilt on every call.
	 */
	private String[][] getFilterRows() throws Exception{
		if((fromUi.equals("server_new")) || (fromUi.equals("dhtml_new"))||
				(fromUi.equals("dhtml_edit")) || (fromUi.equals("dhtml_adhoc"))){
			if (filterInfos != null) {
				String[][] rows = new String[filterInfos.length][3];
				for (int i=0; i<filterInfos.length; i++) {
					String displayName = "";
					String description = "";
					String name = "";
					if(filterInfos[i] != null && filterInfos[i] instanceof IExpressionInfo){
						 IExpressionInfo expressionInfo= (IExpressionInfo)filterInfos[i];
						 displayName = expressionInfo.getDisplayName();
						 description = expressionInfo.getDescription();
						 name = expressionInfo.getName();
					}else if(filterInfos[i] != null && filterInfos[i] instanceof BLFilterInformation){
						BLFilterInformation blFilter = (BLFilterInformation)filterInfos[i];
						displayName = blFilter.getDisplayName();
						description = blFilter.getDescription();
						name = blFilter.getName();
					}
					rows[i][0] = displayName;
					if (description == null) {
						description = "";
					}
					rows[i][1] = DHTMLUtil.toHtmlString(description);
                    rows[i][2] = name;
				}
				return rows;
			}else{
				return new String[0][];
			}
		}
		return (String[][])null;
	}
	/**
	 * For bvName "Sales.Orders" with no query name the result is "Orders"; with no dot,
	 * lastIndexOf gives -1 and the whole name is kept.
	 */
	private String getBvDisplayName(){
		return this.queryName != null? queryName:this.bvName.substring(this.bvName.lastIndexOf('.')+1);
	}
		
	public Hashtable toHashtable() throws Exception{
		return toHashtable(null); 
	}
	
	/**
	 * Builds the model for the filter page: the rows, the selected index, a localized title and
	 * the editor's own table under "editor". A pending catalog change replaces msg with a fixed
	 * prompt and sets messageType, so that prompt wins over any message passed in. preDefinedScene
	 * must be set before this is called.
	 */
	public Hashtable toHashtable(String msg) throws Exception{
		Hashtable t = 	new Hashtable();
		String displayName = getBvDisplayName();
		
		t.put("eventid", this.getId());
		t.put("pre_defined_filters", this.getUIPreDefinedFilters());
		t.put("selected_pre_defined_filters_index", String.valueOf(this.selectedIndex));
		t.put("bcTitle", WebActLogic.getMsgFactory(getSessionId(), rptSetId, service).getMessage("31012354", new String[] {displayName}));
		
		if (catalogChanged) {
			msg = "The Business Cub '" + displayName + "' has changed since this report was run,would you like to apply the changes now?";
			t.put("messageType", "promptCatalogChange");
		}
		
		if (msg != null) {
			t.put("message", msg); 
			t.put("sceneid", this.getId());
		}
		
		t.put("editor", this.preDefinedScene.toHashtable());
		return t;
	}

	/**
	 * Initializes from the event according to "frome_ui". Both "new" modes load catalog filters
	 * and start on User Defined. "dhtml_edit" restores the filter stored with the report.
	 * "dhtml_adhoc" restores the previous wizard's filter when it was for the same view. Each path
	 * ends by selecting a filter, which creates preDefinedScene.
	 */
	public BCFilterScene(UISceneContainer in,Event event) throws Throwable{
		super(in);
		service = DHTMLService.getInstance();

		fromUi =(String) event.getParameter("frome_ui");

		if(fromUi.equals("server_new")){
			this.dsName = DHTMLUtil.unescape((String)event.getParameter("ds"));
			this.bvName = DHTMLUtil.unescape((String)event.getParameter("bv"));
			this.queryName = (String)event.getParameter("query");
			this.componentName = (String)event.getParameter("comp");
			this.newRptSetFlag = (String)event.getParameter("newRptSet");
			this.newWindowFlag = (String)event.getParameter("newWindow");
			String jrsCatalog = (String)event.getParameter("jrs.catalog");
			this.userName = (String)event.getParameter("username");

			// The catalog name comes from the user and the server catalog parameter; in
			// "dhtml_new" it comes from the report set id.
			String catalog = DHTMLUtil.getCatalogName(userName, jrsCatalog);
			this.designer = DHTMLService.getDesigner(catalog);
			this.selectedIndex = 0;
			this.filterInfos = designer.getCatalogAPI().getBLFilterInfos(bvName);
			this.selectUserDefined();
		}else if(fromUi.equals("dhtml_new")){
			this.dsName = DHTMLUtil.unescape((String)event.getParameter("ds"));
			this.componentName = (String)event.getParameter("comp");
			this.newRptSetFlag = (String)event.getParameter("newRptSet");
			this.newWindowFlag = (String)event.getParameter("newWindow");
			String _bvName = DHTMLUtil.unescape((String)event.getParameter("bv"));
			this.userName = (String)event.getParameter("username");
			this.bvName = _bvName;
			this.queryName = (String)event.getParameter("query");
			DHTMLRptSet rptSet = (DHTMLRptSet) event.getParameter("rptset");
			String catalogName = DHTMLService.getInstance().getCatalogName(rptSet.getRptSetId());
			
			this.designer = DHTMLService.getDesigner(catalogName);
			this.selectedIndex = 0;
			this.filterInfos = designer.getCatalogAPI().getBLFilterInfos(bvName);
			this.selectUserDefined();
		}else if(fromUi.equals("dhtml_edit")){
			DHTMLSession session = (DHTMLSession) event.getParameter("session");
			DHTMLRptSet rptSet = (DHTMLRptSet) event.getParameter("rptset");
			DHTMLRptSheet rptSheet = (DHTMLRptSheet) event.getParameter("rptsheet");
			this.browserLocale = session.getBrowserLocale();
			this.encoding = rptSheet.encoding;
			preFilterName=null;
			
			componentId = (String)event.getParameter("component");
			this.queryText = (String)event.getParameter("query");
			if(queryText != null){
				this.queryText = DHTMLUtil.unescape(this.queryText);
				this.bvName = this.queryText;
			}
			// A dataset id yields the sub-report key from the sheet; otherwise an explicit
			// "subReportKey" parameter is used, and an empty string counts as absent.
			dsId = (String) event.getParameter("dsid");
			if (dsId != null) {
				subReportKey = DToolkit.getSubReportKey(rptSheet, dsId);
			}
			else {
				String sreportKey = (String) event.getParameter("subReportKey");
				if (sreportKey != null && !sreportKey.equals("")) {
					subReportKey = sreportKey;
		}
		else {
					subReportKey = null;
				}
			}
			rptSetId = rptSet.getRptSetId();
			rptId = rptSheet.getRptId();
			rsdMode = rptSet.isRsdFile() && !rptSet.isRefreshAll();			

			// The allowed column list is fetched only when the service resolves a dataset name for
			// this component.
			if (rsdMode) {
				String dsGuid = service.ds.getDataSetName(rptSetId, rptId, subReportKey, componentId);
				if (dsGuid != null) {
					allowedColumns = service.ds.getAllAvailableBLColNamesForRsd(rptSetId, rptId, subReportKey, dsGuid);
				}
			}

			IExpressionInfo preFilter = service.ds.getPreFilter(rptSetId, rptId, componentId,subReportKey);
			if (preFilter != null) {
				if (rsdMode) {
					// force to User Defined.
					preFilter.setName("User Defined");
				}
				preFilterName=preFilter.getName();
				this.currentExpInfo = preFilter;
			}
			// In rsd mode filterInfos stays null, so the row list holds only User Defined.
			if (!rsdMode) {
			this.filterInfos = service.ds.getAllPreFilterInfo(rptSetId,bvName);
			}
			this.selectedIndex = 0;
			//1,select the predefined filter
			if (preFilterName != null) {
				if(preFilterName.equals("User Defined")){
					// The last row is User Defined, so its index is the row count minus one.
					this.selectedIndex = this.getUIPreDefinedFilters().length - 1;
					this.userDefinedExpression = preFilter.getIExp(); 
				}else{
					// Finds the row with the stored filter's name. Because rows follow filterInfos
					// order, index i also picks the catalog filter whose expression text is
					// compared. If several rows share the name, the last match wins.
					for(int i = 0;this.getFilterRows() != null &&i<this.getFilterRows().length;i++){
						if(getFilterRows()[i][2].equals(preFilterName)){
							if(!preFilter.getIExp().toExpString().equals((this.filterInfos[i] instanceof IExpressionInfo)?
									((IExpressionInfo)filterInfos[i]).getIExp().toExpString():
										((BLFilterInformation)filterInfos[i]).getIExpression().toExpString())){//catalog has changed
								this.catalogChanged = true;	
							}
							this.selectedIndex = i;
						}
					}
				}
				// Builds the editor for the matched index. If nothing matched, selectedIndex is
				// still 0, the first predefined row.
				this.selectFilter(selectedIndex);
			}else{//no predefined selected, select the 'User Defined'
				this.selectUserDefined();
			}
			
			if (rsdMode) {
			}
		}else if(fromUi.equals("dhtml_adhoc")){
			DHTMLSession session = (DHTMLSession) event.getParameter("session");
			DHTMLRptSet rptSet = (DHTMLRptSet) event.getParameter("rptset");
			DHTMLRptSheet rptSheet = (DHTMLRptSheet) event.getParameter("rptsheet");
			this.selectedIndex = 0;
			
			this.queryText = (String)event.getParameter("query");
			// The query is unescaped and used directly as the view name; unlike edit mode, there
			// is no null check before unescaping.
			queryText = DHTMLUtil.unescape(this.queryText);
			this.bvName = this.queryText;
			
			componentName = (String)event.getParameter("comp");
			dsId = (String) event.getParameter("dsid");
			if (dsId != null) {
				subReportKey = DToolkit.getSubReportKey(rptSheet, dsId);
			}
			else {
				String sreportKey = (String) event.getParameter("subReportKey");
				if (sreportKey != null && !sreportKey.equals("")) {
					subReportKey = sreportKey;
	}
			else {
					subReportKey = null;
				}
			}
			rptSetId = rptSet.getRptSetId();
			rptId = rptSheet.getRptId();
			filterInfos = service.ds.getAllPreFilterInfo(rptSetId,this.bvName);
			// Defaults to User Defined until a previous wizard filter says otherwise.
			this.selectedIndex = this.getUIPreDefinedFilters().length - 1;
			DataContainerWizardInformation dcwi =  rptSet.getPreviousWizardInfomation();
			// Earlier wizard state is reused only when it was built for this same view.
			if(dcwi != null && dcwi.getBcName().equals(this.getBV())){
				IExpressionInfo expressionInfo = dcwi.getiExpressionInfo();
				if(expressionInfo != null){
					this.preFilterName=expressionInfo.getName();
					this.currentExpInfo =expressionInfo;
					if(this.preFilterName.equals("User Defined")){
						this.selectedIndex = this.getUIPreDefinedFilters().length - 1;
						this.userDefinedExpression = expressionInfo.getIExp(); 
					}else{
						for(int i = 0;this.getFilterRows() != null &&i<this.getFilterRows().length;i++){
							if(getFilterRows()[i][2].equals(preFilterName)){
								if(!expressionInfo.getIExp().toExpString().equals((this.filterInfos[i] instanceof IExpressionInfo)?
										((IExpressionInfo)filterInfos[i]).getIExp().toExpString():
											((BLFilterInformation)filterInfos[i]).getIExpression().toExpString())){//catalog has changed
									this.catalogChanged = true;	
								}
								this.selectedIndex = i;
							}
						}
					}
				}
			}
			this.selectFilter(selectedIndex);
		}
	}
	
	
	/**
	 * Handles browser events in a fixed order: re-activation first, then a row selection, then
	 * edit_condition, then the "type" actions. It returns the next page's Hashtable, or null when
	 * the page needs no update.
	 */
	public Hashtable process(Event event) throws Throwable {
		String eventType = (String)event.getParameter("event_type");
		if(eventType != null && eventType.equals("activate_bcfilter")){
			fromUi = (String)event.getParameter("frome_ui");
			if(fromUi.equals("server_new") || fromUi.equals("dhtml_new")){
				String _dsName = DHTMLUtil.unescape((String)event.getParameter("ds"));
				String _bvName = DHTMLUtil.unescape((String)event.getParameter("bv"));
				// Same view and data source means the current state is still valid, so nothing is
				// redrawn.
				if(this.bvName.equals(_bvName) && _dsName.equals(this.dsName))
					return null;
				
				this.queryName = (String)event.getParameter("query");
				String catalog;
				if(fromUi.equals("server_new")){
					String jrsCatalog = (String)event.getParameter("jrs.catalog");
					 catalog = DHTMLUtil.getCatalogName(userName, jrsCatalog);
					// The previous designer is exited before a new one is obtained for the new
					// catalog.
					if(this.designer != null)
						this.designer.exit();
					this.designer = DHTMLService.getDesigner(catalog);
				}else if(fromUi.equals("dhtml_new")){
					DHTMLRptSet rptSet = (DHTMLRptSet) event.getParameter("rptset");
					catalog = DHTMLService.getInstance().ds.getReportSetById(rptSet.getRptSetId()).getCatalogName();
					if(this.designer != null)
						this.designer.exit();
					this.designer = DHTMLService.getDesigner(catalog);
				}
				this.bvName = _bvName;
				this.dsName = _dsName;
				this.filterInfos = designer.getCatalogAPI().getBLFilterInfos(bvName);
				// Clearing both caches makes getColumnList rebuild handles and rows for the new
				// view.
				this.handles = null;
				this.columnList = (String[][])null;
				this.selectedIndex = 0;
				this.userDefinedExpression = null;
				if(this.preDefinedScene != null){
					this.preDefinedScene.destroy();
					this.preDefinedScene =null;
				}

				// The pending editor is dropped without destroy here; when it was the current
				// editor it has just been destroyed above.
				if (this.pendingPreDefinedScene != null) {
					this.pendingPreDefinedScene = null;
				}
				resourceTree = buildResourceTree();
				this.selectUserDefined();
				return this.replaceUIScene(event);
			}else if(fromUi.equals("dhtml_edit") || fromUi.equals("dhtml_adhoc")){
				String _bvName = (String)event.getParameter("query");
				if(_bvName != null){
					_bvName = DHTMLUtil.unescape(_bvName);
				}
				if(this.getBV().equals(_bvName))
					return null;
				else{
					// Edit and ad hoc scenes carry report-bound state, so a view change builds a
					// whole new scene instead of resetting this one.
					return new BCFilterScene(this.getSaveIN(),event).replaceUIScene(event);
				}
			}
		}
		
		String param = (String)event.getParameter("selected_pre_defined_filters_index");
		Hashtable result = null;
		if(param != null){
			// A non-numeric index makes Integer.parseInt throw NumberFormatException. A non-null
			// result is the disabled-filter message page.
			result = this.selectFilter(Integer.parseInt(param));
			if(result != null)
				return result;
			
			return this.replaceUIScene(event);
		}else if((param = (String)event.getParameter("edit_condition")) != null){
			String selectedName = null;
			result = new Hashtable();
			selectedName = this.getSelectedPreDefinedNameByUser();
			
			if(this.preDefinedScene != null)
				this.preDefinedScene.destroy();
			
			// The tree is rebuilt so the new editor sees the current resources.
			resourceTree = buildResourceTree();
			this.preDefinedScene = new BCPreDefinedFilterScene(this,
					this.getSaveIN(),
					this.getColumnList(),
					this.getIExpressionByName(selectedName));
			
			this.selectedIndex = this.getUIPreDefinedFilters().length - 1;
			
			// Get the IExpressionInfo to get the description.
			IExpressionInfo info = this.getIExpressionInfo();
			String describe = info != null ? info.getDescription() : "";
			this.preDefinedScene.setDescribe(describe);
			
			if (true) {
				this.pendingPreDefinedScene = this.preDefinedScene;
			}
			return this.replaceUIScene(event);
		}else if((param = (String)event.getParameter("type")) != null){
			if(param.equals("onNextShow")){
					boolean promptNextBuild = Boolean.valueOf((String)event.getParameter("value")).booleanValue();
						DHTMLSession session = (DHTMLSession)event.getParameter("session");
						// The session stores the inverse of the checkbox value, so checking the
						// box turns the next prompt off.
						session.setBCFilterPromptAgain(!promptNextBuild); 
			}else if(param.equals("cancel")){//cancel the wizard
				result = new Hashtable();
				this.destroy();
				result.put("targeturi", "scene/widget/closewindow.jsp");
				return result;
			}else if(param.equals("onEditOK")){
				result = new Hashtable();
				this.destroy();
				result.put("targeturi", "scene/widget/closewindow.jsp");
				return result;
			}else if(param.equals("applyWithCatalog")){
				this.catalogChanged = false;
				// "true" keeps the catalog's version. Any other value puts the report's stored
				// filter back at the selected row. The value parameter must be present, since
				// equals is called on it.
				if (!((String) event.getParameter("value")).equals("true")) {
					this.filterInfos[selectedIndex] = this.currentExpInfo;
				}
			}else if(param.equals("checkWholeAvailable")){
				// Delegates to the editor, so an editor must exist for this event.
				return this.preDefinedScene.getEditor().process(event);
			}
		}
		
		return null;
	}
	
	/**
	 * Relies on getUIPreDefinedFilters always ending with the User Defined row.
	 */
	private void selectUserDefined() throws Throwable{
		// the last row is always 'User Defined'
		this.selectFilter(this.getUIPreDefinedFilters().length - 1);
	}
	
	/**
	 * Switches the selected row and its editor. Leaving User Defined parks the current editor as
	 * pending so unfinished user edits survive. Other switches destroy the old editor unless it is
	 * the pending one. With rows [A, B, User Defined] and selectedIndex 2, selecting 0 parks the
	 * editor, and selecting 2 later restores and re-registers it. Predefined rows get a read-only
	 * editor; User Defined gets an editable one.
	 */
	private Hashtable selectFilter(int index) throws Throwable{
		boolean isToUserDefined = false;
		boolean isFromUserDefined = false;
		
		if (index == this.getUIPreDefinedFilters().length - 1) {
			isToUserDefined = true;
		}
		
		if (this.selectedIndex == this.getUIPreDefinedFilters().length - 1 &&
				!isToUserDefined) {
			isFromUserDefined = true;
		}
		
		Hashtable result = null;
		this.selectedIndex = index;
		// Read after selectedIndex is updated, so it names the newly chosen row.
		String tmpName = this.getSelectedPreDefinedNameByUser();
		if(this.preDefinedScene != null){
			if (isFromUserDefined) {
				this.pendingPreDefinedScene = this.preDefinedScene;
			}
			else {
				if (this.pendingPreDefinedScene == null || this.pendingPreDefinedScene != this.preDefinedScene)
					this.preDefinedScene.destroy();
			}
		}
		
		// A disabled filter is removed and the selection jumps to User Defined inside
		// checkDisabledFilter, which then supplies the message page.
		if((result = this.checkDisabledFilter()) != null)
			return result;
		
		if (isToUserDefined && this.pendingPreDefinedScene != null) {
			this.preDefinedScene = this.pendingPreDefinedScene;
			// The restored editor is registered with the container again before being used.
			this.getSaveIN().register(this.preDefinedScene);
		} else {
			this.preDefinedScene = new BCPreDefinedFilterScene(this,
					this.getSaveIN(),
					this.getColumnList(),
					this.getIExpressionByName(tmpName));
		}
		
		IExpressionInfo info = null;
		// A ConditionException only leaves the description empty; the editor is still shown.
		try {
			info = this.getIExpressionInfo();
		} catch (ConditionException e) {
		}
		String describe = info != null ? info.getDescription() : "";
		
		this.preDefinedScene.setDescribe(describe);
		if(this.selectedIndex != this.getUIPreDefinedFilters().length - 1)
			this.preDefinedScene.setReadOnly(true);
		else
			this.preDefinedScene.setReadOnly(false);
		
		return null;
	}
	
	/**
	 * Probes the selected filter through getIExpressionByName, which rethrows the exception stored
	 * on a filter. A ConditionException removes that filter, falls back to User Defined and builds
	 * a message. The message lines are joined with a backslash-n escape sequence rather than a
	 * real newline. Any other Throwable propagates to the caller.
	 */
	private Hashtable checkDisabledFilter() throws Throwable{
		String selectedPreDefinedNameByUser = this.getSelectedPreDefinedNameByUser();
		Object tmpObj = null;
		try{
			tmpObj = this.getIExpressionByName(selectedPreDefinedNameByUser);
			return null;
		}catch(ConditionException e){
			this.removeFilter(selectedPreDefinedNameByUser);
			this.selectUserDefined();
			String msg = selectedPreDefinedNameByUser + " is disabled, it will be removed.";
			
			for (int i = 0; e.getMessages() != null && i < e.getMessages().length; i++) {
				msg = msg + "\\n" + e.getMessages()[i];
			}
			
			return this.replaceWithMessage(msg);
		}
	}
	
	/**
	 * Rebuilds filterInfos without every entry of that name, so duplicates are all removed and row
	 * indices after them shift down by one.
	 */
	private void removeFilter(String filter) {
		Vector vec = new Vector();
		for (int i = 0; this.filterInfos != null && i < this.filterInfos.length; i++) {
			Object obj = this.filterInfos[i];
			String findFilterName = (obj instanceof IExpressionInfo) ? 
					((IExpressionInfo)obj).getName() : ((BLFilterInformation)obj).getName();
			if (!findFilterName.equals(filter)) {
				vec.add(obj);
			}
		}
		this.filterInfos = vec.toArray(new Object[vec.size()]);
	}
	
	/**
	 * For User Defined it builds a BLFilterInformation around the editor's current expression, so
	 * preDefinedScene must exist. For a named filter it returns the first entry in filterInfos
	 * with that name. It returns null when nothing matches or the name is empty.
	 */
	private Object findSelectedFilter() throws Exception{
		String selectedName = this.getSelectedPreDefinedNameByUser();
		if(selectedName == null || selectedName.equals(""))
			return null;
		
		if (selectedName.equals("User Defined")) {
			BLFilterInformation ui = new BLFilterInformation();
			ui.setName("User Defined");
			ui.setDisplayName("User Defined");
			ui.setDescription("");
			ui.setIExpression(this.preDefinedScene.toIExpression());
			return ui;
		}
		else {
			if (selectedName.equals("User Defined")) {
				return null;
			}
			
			if(fromUi.equals("server_new") || fromUi.equals("dhtml_new") || fromUi.equals("dhtml_adhoc") || fromUi.equals("dhtml_edit")){
					for(int i = 0;this.filterInfos!= null&&i<this.filterInfos.length;i++){
						Object filter = this.filterInfos[i];
						String findFilterName = (filter instanceof IExpressionInfo)?((IExpressionInfo)filter).getName():((BLFilterInformation)filter).getName();
						if(findFilterName.equals(selectedName)){
							return this.filterInfos[i];
						}
					}
			}
			
			return null;
		}
	}
	
	/**
	 * Public entry for the selected filter object; getIExpressionInfo relies on it.
	 */
	public Object getBCFilterInfo() throws Exception{
		return this.findSelectedFilter();
	}
	
	/**
	 * User Defined gives the stored user expression, or null when none is set yet. A named filter
	 * gives the expression of the first entry with that name, but an exception stored on that
	 * entry is thrown instead. checkDisabledFilter and selectFilter depend on that throw to detect
	 * disabled filters.
	 */
	public IExpression getIExpressionByName(String selectedPreDefinedNameByUser) throws Throwable{
		if(selectedPreDefinedNameByUser == null || selectedPreDefinedNameByUser.equals(""))
			return null;
		
		if (selectedPreDefinedNameByUser.equals("User Defined")) {
			if (this.userDefinedExpression != null) {
				return this.userDefinedExpression;
			}
			else {
				return null;
			}
		}
		
		if(fromUi.equals("server_new") || fromUi.equals("dhtml_new") || fromUi.equals("dhtml_edit") || fromUi.equals("dhtml_adhoc")){
				for(int i = 0;this.filterInfos!= null&&i<this.filterInfos.length;i++){
					 Object filter = this.filterInfos[i];
					 String findFilterName = (filter instanceof IExpressionInfo)? ((IExpressionInfo)filter).getName() : ((BLFilterInformation)filter).getName();
					 if(findFilterName.equals(selectedPreDefinedNameByUser)){
						 	Object currentfilterInfo = null;
						 	IExpression iExp = null;
						 	Throwable e = null;
						 	currentfilterInfo=this.filterInfos[i];
							iExp = (currentfilterInfo instanceof IExpressionInfo) ? ((IExpressionInfo)currentfilterInfo).getIExp() : ((BLFilterInformation)currentfilterInfo).getIExpression();
							e = (currentfilterInfo instanceof IExpressionInfo) ? ((IExpressionInfo)currentfilterInfo).getException() : ((BLFilterInformation)currentfilterInfo).getException();
							if(e!=null)
								throw e;
							
					    return iExp;
					}
				}
			return null;
		}else if(fromUi.equals("dhtml_edit")){
			return null;
		}else if(fromUi.equals("dhtml_adhoc")){
			return null;
		}
		
		return null;
	}
	
	/**
	 * Full page render, as opposed to replaceUIScene, which targets the partial replace page.
	 */
	public Hashtable getUIScene(Event event)  throws Exception{
		Hashtable result = this.toHashtable();
		result.put("targeturi", "scene/bcfilter/ui/filter.jsp");
		return result;
	}
	
	/**
	 * Column 2 is the filter name. selectedIndex must be within the row count plus one, or the
	 * array access throws.
	 */
	public String getSelectedPreDefinedNameByUser() throws Exception{
		return this.getUIPreDefinedFilters()[this.selectedIndex][2];
	}
	
	/**
	 * Display name, description and name of the synthetic last row; the same array is appended on
	 * every getUIPreDefinedFilters call.
	 */
	String [] userDefinedRow = {"User Defined","","User Defined"};
	/**
	 * Index into getUIPreDefinedFilters; the last index means User Defined.
	 */
	int selectedIndex;
	BCPreDefinedFilterScene preDefinedScene;
	IExpression userDefinedExpression;
	/**
	 * Editor kept alive while a predefined filter is shown, so returning to User Defined restores
	 * the user's unfinished edits.
	 */
	BCPreDefinedFilterScene pendingPreDefinedScene;
	String queryText;
	
	/**
	 * With n filter rows the result has n + 1 rows and index n is User Defined. With filterInfos
	 * null, as in rsd edit mode, only that one row exists.
	 */
	public String[][] getUIPreDefinedFilters() throws Exception{
		int trows = 0;
		
		if (getFilterRows() != null) {
			trows = getFilterRows().length;
		}
		
		String[][] ret = new String[trows + 1][3];
		for(int i = 0;getFilterRows() != null&& i< getFilterRows() .length;i++){ 
			ret[i] = getFilterRows()[i];
		}
		
		ret[ret.length-1] = userDefinedRow;

		return ret;
	}

	public void update() {

	}

	/**
	 * A predefined filter is returned by name only. User Defined also carries the expression, and
	 * nothing is added until an expression has been set.
	 */
	public Hashtable getResult() throws Exception{
		Hashtable result = new Hashtable();
		if(!this.getSelectedPreDefinedNameByUser().equals("")){
			if (this.getSelectedPreDefinedNameByUser().equals("User Defined")) {
				IExpression expr = this.userDefinedExpression;
				if (expr != null) {
					result.put("filterName", "User Defined");
					result.put("express", expr);
				}
			}else
				result.put("filterName", this.getSelectedPreDefinedNameByUser());
		}
		
		return result;
	}
	
	
	
	/**
	 * The pending editor is destroyed only when it differs from the current one, so a shared
	 * editor is not destroyed twice.
	 */
	public void myDestroy() {
		if(this.designer != null)
			this.designer.exit();
	
		this.filterInfos = null;
		if(this.preDefinedScene != null) {
			if (this.pendingPreDefinedScene != null &&
					this.pendingPreDefinedScene != this.preDefinedScene) {
				this.pendingPreDefinedScene.destroy();
				this.pendingPreDefinedScene = null;
			}
			this.preDefinedScene.destroy();
			this.preDefinedScene = null;
		}
		if(this.userDefinedExpression != null)
			this.userDefinedExpression = null;
	}
	
	/**
	 * Called with the finished expression from the editor; it moves the selection to User Defined
	 * without rebuilding the editor.
	 */
	public void setFinishedPreDefined(IExpression expresion) throws Exception {
		if(this.userDefinedExpression != null)
			this.userDefinedExpression = null;
		
		this.userDefinedExpression = expresion; 
		this.selectedIndex = this.getUIPreDefinedFilters().length - 1;
	}
	
	/**
	 * Catalog modes build the factory from the data source and view; edit and ad hoc modes get it
	 * from the report-set service.
	 */
	public IExpressionFactory getIExpressionFactory() throws Exception{
		IExpressionFactory iExpFactory = null;
		
			if(!fromUi.equals("dhtml_adhoc") && !fromUi.equals("dhtml_edit"))
				iExpFactory = APITools.getIExpressionFactory(designer.getCatalogAPI(),this.dsName,bvName);
			else
				iExpFactory = service.ds.getIExpFactory(rptSetId, bvName);
		return iExpFactory;
	}
	
	/**
	 * Returns a new IExpressionInfo holding the selected filter's name, description, display name
	 * and expression, whichever filter type it came from. It returns null when no filter is
	 * selected.
	 */
	public IExpressionInfo getIExpressionInfo() throws Exception{
		Object tmpObj = this.getBCFilterInfo();
		if (tmpObj instanceof IExpressionInfo) {
		IExpressionInfo uicurrentfilterInfo = (IExpressionInfo)this.getBCFilterInfo();	
		if(uicurrentfilterInfo != null){
			  IExpressionInfo newInfo = new IExpressionInfo(uicurrentfilterInfo.getName());
			  newInfo.setDescription(uicurrentfilterInfo.getDescription());
			  newInfo.setDisplayName(uicurrentfilterInfo.getDisplayName());
			  newInfo.setIExp(uicurrentfilterInfo.getIExp());
			  return newInfo;
		}
		}
		else if (tmpObj instanceof BLFilterInformation) {
			BLFilterInformation blfilterInfo = (BLFilterInformation)this.getBCFilterInfo();	
			if(blfilterInfo != null){
				IExpressionInfo newInfo = new IExpressionInfo(blfilterInfo.getName());
				newInfo.setDescription(blfilterInfo.getDescription());
				newInfo.setDisplayName(blfilterInfo.getDisplayName());
				newInfo.setIExp(blfilterInfo.getIExpression());
				return newInfo;
			}
		}
		return null;
	}
	
	public String getBV() {
		return bvName;
	}
	
	/**
	 * Targets the page that swaps the filter panel in place with the current model.
	 */
	public Hashtable replaceUIScene(Event event) throws Exception{
		Hashtable result = this.toHashtable();
		result.put("targeturi", "scene/bcfilter/action/replace_filter.jsp");
		
		return result;
	}
	/**
	 * Same page as replaceUIScene, with msg shown to the user through toHashtable.
	 */
	private Hashtable replaceWithMessage(String msg) throws Exception{
		Hashtable result = this.toHashtable(msg);
		result.put("targeturi", "scene/bcfilter/action/replace_filter.jsp");
		
		return result;
	}
	
	public String getRptSetId() {
		return this.rptSetId;
	}
	
	public DHTMLService getService() {
		return this.service;
	}

	/**
	 * Predefined filters in row order; each element is treated as either an IExpressionInfo or a
	 * BLFilterInformation.
	 */
	Object[] filterInfos = null;

}
