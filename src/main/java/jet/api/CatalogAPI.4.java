package jet.api;

import java.io.File;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import jet.controls.JetObject;
import jet.datasource.JRHierarchicalDataSource;
import jet.datasource.JRHierarchicalDatasetMetaData;
import jet.datasource.JRUserDataSourceException;
import jet.datasource.hds.AnalyXSD;
import jet.datasource.hds.HDSElementNode;
import jet.universe.JetUDatabase;
import jet.universe.JetUField;
import jet.universe.JetUHDSField;
import jet.universe.JetUHierDataSource;
import jet.universe.JetUParameter;
import jet.universe.JetUQuery;
import jet.universe.JetUTableView;
import jet.universe.JetUUniverse;
import jet.universe.psql.RptPsqlQuery;
import jet.universe.psql.RptPsqlTools;
import jet.xml.model.AttValuesNode;
import jet.xml.model.ElementNode;
import jet.xml.model.FetchXMLStruct;
import toolkit.db.PsqlJoin;
import toolkit.db.PsqlSelColumn;
import toolkit.db.PsqlTable;

public class CatalogAPI extends API{
  static final String[] CreateCatalog = {"CATALOG", "CONNECTION", "TABLE", "VIEW", "COLUMN", "QUERY", "PROCEDER","FILESQL", "UDS", "FORMULA", "SUMMARY", "PARAMETER", "WHEREPORTION","SYNONYM","ALIAS","DATABASE"};
  int DEF_DATE_FORMAT;
  JetUUniverse S;
  private boolean DEF_TIMESTAMP_FORMAT = true;
  private boolean DEF_TIME_FORMAT = false;

  private DesignerFactory GetFileQueryByResourceName;
  
  // Builds a query from the field, join, QBE, condition and sub-query infos and adds it to the data source.
	JetUQuery I(String dbResource, String queryResource, QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo, QuerySubQueryInfo querySubQueryInfo) {

		JetUQuery queryObject = null;
		Vector vPsqlTables = new Vector();
		RptPsqlQuery psqlQuery = new RptPsqlQuery();
		psqlQuery.setUniverse(S, dbResource);
		psqlQuery.setShowMappingName(true);
		
		// Without field infos, no query is built or added, and the join, QBE and condition infos
		// are not used.
		if (queryFieldInfo != null) {			
			Hashtable tableFields = queryFieldInfo.I;
			Vector tableNames = queryFieldInfo.Z;
			Vector formulaNames = queryFieldInfo.C;
			
			if (tableNames != null) {
				int count = tableNames.size();

				// Tables are walked from last to first, and every field of each one is added with
				// its resource name as mapping name. An unknown table records an error, and the
				// rest are still processed.
				while (--count >= 0) {
	      	JetUTableView viewOrTable = UTableToPsqlTable(dbResource).GetTableOrViewByResourceName((String)tableNames.elementAt(count));
	      	if (viewOrTable != null) {
	      		PsqlTable heads = RptPsqlTools.UTableToPsqlTable(viewOrTable,true);
	      		psqlQuery.addPsqlTable(heads);
	      		vPsqlTables.addElement(heads);
	      		Vector fields = viewOrTable.getFields();
	      		for(int i=0;i<fields.size();i++)
	      		{
	      		String fieldResource = ((JetUField)fields.elementAt(i)).getResourceName();
	      		psqlQuery.addUFieldByName(fieldResource).setMappingName(fieldResource);
	      	}
	      	} else {
	      		setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"):void table name ["+(String)tableNames.elementAt(count)+"]");
	      	}
				}
	    }    

			if(formulaNames!=null)
	    {
				int count = formulaNames.size();

				while(--count >= 0)
	    	{
	    		String mappingName = (String)formulaNames.elementAt(count);
	    		if(checkFmlName(dbResource,mappingName))
	    		psqlQuery.addUFieldByName(mappingName).setMappingName(mappingName);
	    		else
	    		{
	    			setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"):void formula name ["+mappingName+"]");
	    		}
	    	}
	    }     
	     
			if (tableFields != null) {
				Enumeration enu = tableFields.keys();
				while (enu.hasMoreElements()) {
					String viewOrTableResource = (String) enu.nextElement();
					JetUTableView viewOrTable = UTableToPsqlTable(dbResource).GetTableOrViewByResourceName(viewOrTableResource);
					if (viewOrTable != null) {
						PsqlTable heads = RptPsqlTools.UTableToPsqlTable(viewOrTable,true);
						psqlQuery.addPsqlTable(heads);
						vPsqlTables.addElement(heads);
						Vector vField = (Vector) tableFields.get(viewOrTableResource);
						
						int count = vField.size();

						while (--count >= 0) {
							String resource = (String) vField.elementAt(count);
							JetUField field = viewOrTable.getFieldByFieldName(resource);
							if (field == null)
								field = viewOrTable.getFieldByResourceName(resource);
							if (field != null) {
								String fieldResource = field.getResourceName();
								psqlQuery.addUFieldByName(fieldResource).setMappingName(fieldResource);
							} else {
								setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"):void field name [" + resource + "]");
							}
						}
					} else {
						setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"):void table name [" + viewOrTableResource + "]");
					}
				}
			}      

			// The join and QBE lookups below resolve column names against this vector, so every
			// field must be added above before it is read.
			Vector selCols = psqlQuery.getSelColsVector();
			if (queryJoinInfo != null) {
				Vector vJoin = queryJoinInfo.I();
				Vector joins = new Vector();
				psqlQuery.initialPsqlTables(vPsqlTables);
				
				int count = vJoin.size();

				while (--count >= 0) {
					QueryJoinInfo joinInfo = (QueryJoinInfo) vJoin.elementAt(count);
					
					PsqlTable fromTable = null;
					PsqlTable toTable = null;
					
					// Each table and column lookup tries the flag true first and falls back to
					// false.
					fromTable = PsqlTable.getTableByWitchName(vPsqlTables, joinInfo.Z(), true);
					if (fromTable==null) fromTable = PsqlTable.getTableByWitchName(vPsqlTables, joinInfo.Z(), false);

					toTable = PsqlTable.getTableByWitchName(vPsqlTables, joinInfo.D(), true);
					if (toTable==null) toTable = PsqlTable.getTableByWitchName(vPsqlTables, joinInfo.D(), false);
					
					PsqlSelColumn fromColumn = null;
					PsqlSelColumn toColumn = null;
										
					fromColumn = PsqlSelColumn.getSelColByName(selCols, joinInfo.C(), true);
					if (fromColumn==null) fromColumn = PsqlSelColumn.getSelColByName(selCols, joinInfo.C(), false);

					toColumn = PsqlSelColumn.getSelColByName(selCols, joinInfo.F(), true);
					if (toColumn==null) toColumn = PsqlSelColumn.getSelColByName(selCols, joinInfo.F(), false);	
					
					// Only the first unresolved part of a join is reported. That join is skipped
					// and the others are still built.
					if (fromTable == null) {
						setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"): void \"FROM\" table name [" + joinInfo.Z() + "]");
					} else if (toTable == null) {
						setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"): void \"TO\" table name [" + joinInfo.D() + "]");
					} else if (fromColumn == null) {
						setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"): void \"FROM\" column name [" + joinInfo.Z() + "." + joinInfo.C() + "]");
					} else if (toColumn == null) {
						setError("createQuery(\" QueryFieldInfo queryFieldInfo, QueryJoinInfo queryJoinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo \"): void \"TO\" column name [" + joinInfo.D() + "." + joinInfo.F() + "]");
					} else {
						PsqlJoin psqljoin = new PsqlJoin(vPsqlTables, fromTable, toTable, fromColumn, toColumn, joinInfo.B());
						psqljoin.setSql92(joinInfo.J());
						psqljoin.setOuterJoin(joinInfo.getType());
						joins.addElement(psqljoin);
					}
				}
				// This holds only the joins that resolved, in reverse order of the join infos.
				psqlQuery.setPsqlJoinsVector(joins);
			}

			if (queryQBEInfo != null) {
				Vector vQBE = queryQBEInfo.I();
				PsqlSelColumn selColumn = null;
				
				int count = vQBE.size();

				while (--count >= 0) {
					QueryQBEInfo qbeInfo = (QueryQBEInfo) vQBE.elementAt(count);
					selColumn = PsqlSelColumn.getSelColByName(selCols, qbeInfo.Z(), true);
			    if (selColumn == null)
			    	selColumn = PsqlSelColumn.getSelColByName(selCols, qbeInfo.Z(), false);
			    // A condition whose column is not among the selected columns is dropped without an
			    // error.
			    if (selColumn != null)
			      selColumn.vConditions.addElement(qbeInfo.C());
				}
				psqlQuery.initialPsqlTables(vPsqlTables);
			}

			// search condition groups from the and-conditions and the sub-queries, four strings per group
			if (queryAndInfo != null || querySubQueryInfo != null) {
				Vector vGrps = new Vector();
				Vector vExpressions = new Vector();
				
				if (queryAndInfo != null) {
					Vector andis = queryAndInfo.I();
					
					if (andis.size() > 0) {
						// The and-conditions come in groups of four strings. A trailing partial
						// group is dropped, so ten elements give two groups and the last two are
						// ignored. And-groups are placed before sub-query groups.
						for (int i = 0; i < (int) (andis.size() / 4); i++) {
							String[] str = new String[4];
							str[0] = (String) andis.elementAt(i * 4);
							str[1] = (String) andis.elementAt(i * 4 + 1);
							str[2] = (String) andis.elementAt((i * 4) + 2);
							str[3] = (String) andis.elementAt((i * 4) + 3);
							vGrps.add(str);
						}
					}
				}
				
				if (querySubQueryInfo != null) {
					Vector subQueryis = querySubQueryInfo.I();
					
					if (subQueryis.size() > 0) {
						for (int i = 0; i < (int) (subQueryis.size() / 4); i++) {
							String[] str = new String[4];
							str[0] = (String) subQueryis.elementAt(i * 4);
							str[1] = (String) subQueryis.elementAt(i * 4 + 1);
							str[2] = (String) subQueryis.elementAt((i * 4) + 2);
							str[3] = (String) subQueryis.elementAt((i * 4) + 3);
							vGrps.add(str);
						}
					}
				}
				
				psqlQuery.setSearchConditionGroups(RptPsqlQuery.scGroup2scExpression(vGrps));
			}

			// The query is added even when errors were recorded above for tables, fields or joins.
			queryObject = UTableToPsqlTable(dbResource).getDatabase().addQuery(queryResource,psqlQuery);
			return queryObject;
		} else {
			return null;
		}
	}
  
	public String insertXMLHDS(String dbResource, String mappingName, String FileName, String URI)
	{
	  	clearMsg();
	  	JetUUniverse.setUniverse(S);
		JetUHierDataSource ds = null;
		String key = null;
		JetUDatabase db = null;
		// A null or empty data source name selects the default database.
		if((dbResource==null)||(dbResource.length()==0))
			db = S.getDatabase();
		else
			db = S.getDatabase(dbResource);

       if(db==null){
	       setError("insert("+"\""+dbResource+"\""+","+"\""+mappingName+"\""+","+"\""+FileName+"\""+","+"\""+URI+"\""+"):insert HDS failed. Invalid data source name.");
			 return null;
		}
		String path=null;
		
    if(FileName!=null&&FileName.length()>0){
			// A name not ending in ".xml" is treated as a parameter reference. If it cannot be
			// resolved, the path is null, nothing is added, and the call fails below.
			if(!FileName.endsWith(".xml"))
				path = DEF_DATE_FORMAT(db, FileName);
			else
				path = FileName;
    	      
    	if(URI!=null&&URI.length()>0){
	    ElementNode obj=null;
			if(path!=null&&path.trim().length()>0)
    		{
  			    // With a URI, the structure comes from the schema, with the URI as schema name.
  			    // Without one, it is read from the XML file itself.
  			    obj = CreateCatalog(URI,path,db);
				// The original file name is passed here, not the resolved path.
				ds = db.addHierDataSource(obj,getURI(FileName,URI));
			}
    	}else{
	    ElementNode obj=null;
			if(path!=null&&path.trim().length()>0)
				{
					obj= read(path);
					ds = db.addHierDataSource(obj,getURI(FileName,URI));
				}
	    	}
		if(ds!=null){
			ds.setResourceName(mappingName);
			key = ds.getQualifyName();
      
			// The handle is keyed by the qualified name, which reflects the mapping name set just
			// before.
			handles.put(key,ds);
			checkParam(ds,0);				
			return key;			
		}else{
				setError("insert("+"\""+dbResource+"\""+","+"\""+mappingName+"\""+","+"\""+FileName+"\""+","+"\""+URI+"\""+"):insert HDS failed.");
			  return null;
		}
	}
		// Reached only when the file name is null or empty, and no error is set.
		return null;
	}

	private ElementNode CreateCatalog(String schemaName, String pFileName, JetUDatabase db) {
		// The root element name of the XML file is handed to the schema analysis, or null if the
		// file gives no root.
		ElementNode root = FetchXMLStruct.fetch(pFileName);
		String rootName = null;
		if (root != null) {
			rootName = root.getName();
		}
		AnalyXSD xsd = new AnalyXSD(pFileName, schemaName, rootName, db.getUniverse().getFilePath());
		HDSElementNode schemaRoot = xsd.getRootNode();
		if (schemaRoot != null) {
			DEF_TIMESTAMP_FORMAT(schemaRoot);
		}
		return schemaRoot;
	}

	private ElementNode read(String pFileName) {
		ElementNode root = null;

		if (pFileName != null && pFileName.length() > 0) {
		root = FetchXMLStruct.fetch(pFileName);
		}
		if (root != null) {
			DEF_TIMESTAMP_FORMAT(root);
		}

		return root;
	}

	// Resolves a parameter reference ("@name" or ":name") to the file path held in the parameter's first value.
	private String DEF_DATE_FORMAT(JetUDatabase db, String f) {
		String name = null;
		Vector vParams = null;
		String sFileName = null;

		// Only names starting with "@" or ":" are resolved. Anything else returns null.
		if (f.startsWith("@") || f.startsWith(":")) {
			name = f.substring(1);
		}

		if (name != null) {
			vParams = db.getParameters();
			JetUParameter uParam = null;
			for (int i = 0; i < vParams.size(); i++) {
				uParam = (JetUParameter) vParams.elementAt(i);
				// Parameter names match ignoring case. A matching parameter without values is
				// skipped and the search goes on.
				if (uParam.getResourceName().equalsIgnoreCase(name)) {
					Vector vals = uParam.getValues();
					if (vals != null && vals.size() > 0) {
						String name2 = (String) vals.elementAt(0);

						// A value containing a separator is used as it is. Otherwise it is
						// appended directly to the catalog file path, so "a.xml" under "/data/"
						// gives "/data/a.xml".
						if (name2.indexOf(File.separator) > -1) {
							sFileName = name2;
						} else {
							sFileName = db.getUniverse().getFilePath() + name2;
						}

						break;
					}
				}
			}
		}

		return sFileName;
	}

	/*
	 * Returns the URI, or the file name when no URI is given,
	 * without the directory part if it is the catalog's file path.
	 */
	public String getURI(String FileName, String URI) {
		String str = null;
		if (URI != null && URI.trim().length() > 0)
			str = URI.trim();
		else
			str = FileName.trim();
		int num = str.lastIndexOf(File.separator);
		if (num > -1)
			if (S.getFilePath().equalsIgnoreCase(str.substring(0, num + 1)))
				str = str.substring(num + 1);
		return str;
	}

	/*
	 * Builds the tree node of an element and gives its attributes and leaf
	 * elements a default HDS field where they have none.
	 */
	private DefaultMutableTreeNode DEF_TIMESTAMP_FORMAT(Object fatherNode) {
		DefaultMutableTreeNode t = new DefaultMutableTreeNode(fatherNode);
		ElementNode hidN = null;
		Vector vec = null;
		if (fatherNode instanceof ElementNode) {
			hidN = (ElementNode) fatherNode;
			// The children are cloned so that adding the attributes does not change the element's
			// own child list.
			vec = (Vector) hidN.getChildren().clone();
			vec.addAll(hidN.getAttributs().values());

		}

		DefaultMutableTreeNode n = null;
		for (int i = 0; i < vec.size(); i++) {
			HDSElementNode gt = null;
			HDSElementNode nod = null;
			// Attributes get a VARCHAR(255) field whose path is the element path, the delimiter
			// and the attribute name. An object already set is kept.
			if (vec.elementAt(i) instanceof AttValuesNode) {
				AttValuesNode na = (AttValuesNode) vec.elementAt(i);
				String id = na.getName();
				String cp = ElementNode.getFullPath(hidN) + ElementNode.pathDelimer + id;
				JetUHDSField f = new JetUHDSField(id, "", id, cp, "", Types.VARCHAR, 255, 0, ResultSetMetaData.columnNullable, false, true, false);
				if (na.getObject() == null)
					na.setObject(f);
			} else if (vec.elementAt(i) instanceof ElementNode) {
				ElementNode cl = (ElementNode) vec.elementAt(i);
				// Only non-leaf elements become tree nodes. Leaves and attributes just receive a
				// default field.
				if (!cl.isLeaf()) {
					n = DEF_TIMESTAMP_FORMAT(cl);
					t.add(n);
				} else {
					String id = cl.getName();
					String cp = ElementNode.getFullPath(cl);
					JetUHDSField f = new JetUHDSField(id, "", id, cp, "", Types.VARCHAR, 255, 0, ResultSetMetaData.columnNullable, false, false, false);
					if (cl.getObject() == null)
						cl.setObject(f);
				}
			}
		}
		return t;
	}
	public String insertClassHDS(String dbResource, String mappingName, String className, String connectiong)
	{
	  	clearMsg();
	  	JetUUniverse.setUniverse(S);
		JetUHierDataSource ds = null;
		String key = null;
		JetUDatabase db = null;
		
		if((dbResource==null)||(dbResource.length()==0))
			db = S.getDatabase();
		else
			db = S.getDatabase(dbResource);

       if(db==null){
	       setError("insert("+"\""+dbResource+"\""+","+"\""+mappingName+"\""+","+"\""+className+"\""+","+"\""+connectiong+"\""+"):insert HDS failed. Invalid data source name.");
			 return null;
		}
		
	
    if(className!=null&&className.length()>0)
    	{
		// The class is loaded and instantiated by name, so it needs a no-argument constructor.
		Object obj=GetFileQueryByResourceName(className);
		if(obj!=null)
			{
				ElementNode node;
				try {
					JRHierarchicalDataSource dataSource = (JRHierarchicalDataSource)obj;
					JRHierarchicalDatasetMetaData metaData = dataSource.getHierarchicalDataset(connectiong).getMetaData();
					String string = metaData.getRoot();
					node = new ElementNode(string);
					DEF_TIME_FORMAT(metaData, node);
					ds = new JetUHierDataSource(node.getName(), className, connectiong);
					ds.hidePros();
					ds.setEltRoot(node);
				} catch (JRUserDataSourceException e) {
				}
			}
		if(db.addHierDataSource(ds)){
			ds.setResourceName(mappingName);
			key = ds.getQualifyName();
      
			handles.put(key,ds);
			checkParam(ds,0);				
			return key;			
		}else{
				setError("insert("+"\""+dbResource+"\""+","+"\""+mappingName+"\""+","+"\""+className+"\""+","+"\""+connectiong+"\""+"):insert HDS failed.");
			  return null;
		}
	}
		// Reached only when the class name is null or empty, and no error is set.
		return null;
	}

	// Fills the element node with the leaves and branches that the meta data describes below it.
	private void DEF_TIME_FORMAT(JRHierarchicalDatasetMetaData metaData, ElementNode node) {
	        // Leaves are added before branches. Each branch is then filled recursively, so
	        // recursion depth follows branch depth.
	        String[] leafNames = metaData.getLeafNames(node.getFullPath());
	        for (int i = 0; i < leafNames.length; i++) {
	            HDSElementNode leaf = new HDSElementNode(leafNames[i]);
	            // The leaf is appended before its full path is read, so the path passed to the
	            // field includes this node's path.
	            node.appendChild(leaf);
    
				int type = metaData.getLeafType(node.getFullPath(), leaf.getName());
				int precision = metaData.getPrecision(node.getFullPath(), leaf.getName());
				int scale = metaData.getScale(node.getFullPath(), leaf.getName());
				int nullAble = metaData.isNullable(node.getFullPath(), leaf.getName());
				boolean isCurrency = metaData.isCurrency(node.getFullPath(), leaf.getName());
				boolean isArray = metaData.isArray(node.getFullPath(), leaf.getName());
	            leaf.setObject(new JetUHDSField(leaf.getName(), "",
	                    leaf.getName(), leaf.getFullPath(), "", type,
	                    precision, scale, nullAble, isCurrency, isArray));
	        }
	        String[] subNodeNames = metaData.getBranchNames(node.getFullPath());
	        for (int i = 0; i < subNodeNames.length; i++) {
	            node.appendChild(new ElementNode(subNodeNames[i]));
	            // The branch is looked up by name after appending, so that the recursion fills the
	            // child node that was just added.
	            DEF_TIME_FORMAT(metaData, node.findChildByName(subNodeNames[i]));
	        }
	    }

  private Object GetFileQueryByResourceName(String className) {
    Object retObj = null;
    try {
      Class ds = Class.forName(className);
      retObj = ds.newInstance();
      // An object not implementing the interface records an error but is still returned. A failure
      // to load or instantiate returns null.
      if(!(retObj instanceof JRHierarchicalDataSource))
      	setError(ds.getName()+" can not implement JRHierarchicalDataSource, please reload a proper class file.");
    } catch (Exception ex) {
    	I(ex);
    }
    return retObj;
  }
  
  public boolean deleteQuery(String name)
  {
    JetUUniverse.setUniverse(S);
    JetUDatabase db = S.getDatabase();
    // The handle is removed before the query, whether or not the query removal succeeds.
    handles.remove(getHandle(getDefaultDataSourceName(),name,5));
    return db.removeQuery(name);
  }

  public boolean deleteQuery(String dataBase,String queryResource)
  {
    JetUUniverse.setUniverse(S);
    JetUDatabase db = addField(dataBase,S);
    handles.remove(getHandle(dataBase,queryResource,5));
    return (db==null)?(false):(db.removeQuery(queryResource));
  }

  public boolean delete(String queryResource, String tableResource)
  {
    clearMsg();
    JetUUniverse.setUniverse(S);
    JetUQuery query = S.getDatabase().GetQueryByResourceName(queryResource);
    return delete(S, query, tableResource);
  }

  public boolean deleteQueryTable(String dbResource, String queryResource, String tableResource)
  {
    clearMsg();
    JetUUniverse.setUniverse(S);
    JetUDatabase db = addField(dbResource, S);
    JetUQuery query = null;
    if (db!=null)
      query = db.GetQueryByResourceName(queryResource);
    return delete(S, query, tableResource);
  }
  
  boolean delete(JetUUniverse universe, JetObject uobject,String resource)
  {
    JetUUniverse.setUniverse(universe);
    boolean isDeleted=false;
		
    if (uobject!=null)
    {
	    // Objects other than queries return false without recording an error.
	    if(uobject instanceof JetUQuery )
			{
				JetUQuery query = (JetUQuery)uobject;
				RptPsqlQuery rptQuery = query.getPsqlQuery();
				Vector psqlTables = rptQuery.getPsqlTablesVector();
				int ntables = psqlTables.size();
				PsqlTable psqlTable = null;
				
				// The table is matched by name, ignoring case, searching from the end. If none
				// matches, null is passed to the removal, which then decides the result.
				while(--ntables>=0)
				{
					PsqlTable pTable = (PsqlTable)psqlTables.elementAt(ntables);
					if(pTable.getName().equalsIgnoreCase(resource))
					{
						psqlTable = pTable;
						break;
					}
				}
	    	if(rptQuery.removePsqlTable(psqlTable)==false){
	    		setError("delete("+"\""+query.getResourceName()+","+"\""+resource+"\""+"):can not delete table "+resource);
	    		return isDeleted;
	    	}else
	    	{
	    		// Once the last table is gone, the search condition groups are cleared as well.
	    		if(rptQuery.getPsqlTablesVector().size()==0 && rptQuery.vSCGrps!=null)
				rptQuery.vSCGrps.removeAllElements();
				query.setPsqlQuery(rptQuery);
				// The resolved flag is reset so that resolveAll rebuilds the query from its
				// remaining tables.
				rptQuery.setResolved(false);
				rptQuery.resolveAll(((JetUQuery)uobject).getDatabase().getUniverse());
				return true;
	    	}
			}
    }else{
	    setError("Illegal handle: handle is null .");
  	}
    return isDeleted;
  }

  // Deletes a field from a query.
	public boolean delete(String queryResource, String tableResource, String fieldResource) {
    clearMsg();
    JetUUniverse.setUniverse(S);
    return delete(S.getDatabase().GetQueryByResourceName(queryResource), tableResource, fieldResource);
	}

  public boolean deleteQueryField(String dbResource, String queryResource, String tableResource,String fieldResource) {
    clearMsg();
    JetUUniverse.setUniverse(S);
  	JetUDatabase db = addField(dbResource, S);
  	JetUQuery query = null;
  	if (db!=null)
  		query = db.GetQueryByResourceName(queryResource);
  	return delete(query, tableResource, fieldResource);
  }
}
