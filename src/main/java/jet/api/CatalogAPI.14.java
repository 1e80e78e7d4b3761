package jet.api;
import com.jinfonet.security.api.AuthorizeManager;
import com.jinfonet.security.api.Permissions;
import com.jinfonet.security.api.SecurityService;
import com.jinfonet.security.api.exception.InvalidResource;
import java.security.acl.Permission;
import java.util.Vector;
import jet.controls.JetContainable;
import jet.controls.JetObject;
import jet.datasource.LoadUserDataSourceException;
import jet.universe.JetUCompColQueryField;
import jet.universe.JetUDatabase;
import jet.universe.JetUDemandQuery;
import jet.universe.JetUField;
import jet.universe.JetUFileQuery;
import jet.universe.JetUFormula;
import jet.universe.JetUProcedure;
import jet.universe.JetUQueriable;
import jet.universe.JetUQuery;
import jet.universe.JetUResourceEntity;
import jet.universe.JetUSummary;
import jet.universe.JetUTableView;
import jet.universe.JetUUDSField;
import jet.universe.JetUUniverse;
import jet.universe.JetUUserDataSource;
import jet.universe.businesslogic.BLContainer;
import jet.universe.businesslogic.BLDupleNameException;
import jet.universe.businesslogic.BLIlegalNameException;
import jet.universe.businesslogic.BLNode;
import jet.universe.businesslogic.CategoryInfo;
import jet.universe.businesslogic.DTInformation;
import jet.universe.businesslogic.DimensionInfo;
import jet.universe.businesslogic.JBusinessLogic;
import jet.universe.businesslogic.MeasureInfo;
import jet.universe.businesslogic.impl.Aggregation;
import jet.universe.businesslogic.impl.BusinessLogic;
import jet.universe.businesslogic.impl.Category;
import jet.universe.businesslogic.impl.DataElement;
import jet.universe.businesslogic.impl.Detail;
import jet.universe.businesslogic.impl.DetailInfo;
import jet.universe.businesslogic.impl.Dimension;
import jet.universe.businesslogic.impl.Group;
import jet.universe.businesslogic.impl.Hierarchy;
import jet.universe.businesslogic.impl.Measure;
import jet.universe.psql.RptPsqlQuery;
import jet.universe.psql.RptPsqlTools;

import toolkit.db.ColumnInfo;
import toolkit.db.ColumnInfoTree;
import toolkit.db.DataSourceInfo;
import toolkit.db.PsqlTable;

public class CatalogAPI extends API
{
    JetUUniverse S;

    /**
     * Builds an Aggregation for BVAggregationInfo input and a Measure otherwise. A null display
     * name falls back to the name. udb_in is dereferenced only when a ref mapping name is present,
     * so it may be null otherwise.
     */
    private Measure addUFieldByName(JetUDatabase udb_in, BLMeasureInfo measure_in)
       throws BLDupleNameException, BLIlegalNameException
    {   
		Object	obj_ret	= null;
		if (measure_in instanceof BVAggregationInfo )
		{
			obj_ret = new Aggregation();
		} 
		else 
		{
			obj_ret = new Measure();	
		}
		
        ((Measure)obj_ret).setDisplayName(((measure_in.getDisplayName() == null) ? measure_in.getName() : measure_in.getDisplayName()));
        ((Measure)obj_ret).setDescription(measure_in.getDescription());
		((Measure)obj_ret).setName(measure_in.getName());
		((Measure)obj_ret).setPrompt(measure_in.getPrompt());
		
		// the RefMappingName names a summary of the database
		if( measure_in.getRefMappingName() != null )
		{
			Vector	vct_dummy	= udb_in.getSummaries();
			int		int_dummy	= vct_dummy.size();
			JetUSummary	uusm_tmp = null;
			// The loop counts down, so the match nearest the end of the summaries wins. If nothing
			// matches, or the vector is empty, the index ends at -1, which the check below relies
			// on.
			while( --int_dummy >= 0 )
			{
				uusm_tmp = (JetUSummary)vct_dummy.elementAt(int_dummy);
				
				if( uusm_tmp.getResourceName().equalsIgnoreCase( measure_in.getRefMappingName() ) )
					break;
			}
			// no summary with that name: leave mapping name and function unset
			if( int_dummy < 0 )
				return (Measure)obj_ret;
			((Measure)obj_ret).setRefMappingName(uusm_tmp.fldName.get());												
			((Measure)obj_ret).setAggFunction(uusm_tmp.function.get());
		}
		else
		{
			((Measure)obj_ret).setRefMappingName(measure_in.getAggField());
			((Measure)obj_ret).setAggFunction(measure_in.getAggFunction());
		}

        return (Measure)obj_ret;
    }

    /**
     * Builds a Detail for BVDetailInfo input and a plain DetailInfo otherwise. A null display name
     * falls back to the name. Nothing is checked against the database here.
     */
    private DetailInfo addWherePortion(BLDetailInfo detail_in)
       throws BLDupleNameException, BLIlegalNameException
    {   
		Object	obj_ret	= null;
		
		if (detail_in instanceof BVDetailInfo)
		{
			obj_ret = new Detail();
		}
		else
		{
			obj_ret = new DetailInfo();
		}
		
		((DetailInfo)obj_ret).setDisplayName(((detail_in.getDisplayName() == null) ? detail_in.getName() : detail_in.getDisplayName()));
        ((DetailInfo)obj_ret).setDescription(detail_in.getDescription());
		((DetailInfo)obj_ret).setName(detail_in.getName());
		((DetailInfo)obj_ret).setPrompt(detail_in.getPrompt());
		((DetailInfo)obj_ret).setRefMappingName(detail_in.getRefMappingName());
		
        return (DetailInfo)obj_ret;
    }

    /**
     * Insert a BLDetail under the given handle.
     */
    public String insertBLDetail(String handle, BLDetailInfo detail_in)
       throws DesignerErrorException
    {   
    	clearMsg();    	
    	JetUUniverse.setUniverse(S);
    	
		DetailInfo		blDin_ret	= null;
        String 			string_ret 	= null; // handle return
        JetObject jo = (JetObject)handles.get(handle);

        // An unknown or wrong-kind handle records an error and returns null without throwing.
        if(jo!=null && jo instanceof BLContainer)
        {
            try
            {   	
            	blDin_ret = addWherePortion(detail_in);

            	// The detail is attached only under a Category, DimensionInfo or MeasureInfo.
            	// Other containers still get the query update and the handle.
            	if( jo instanceof Category )
            		((Category)jo).addDetailInformation( blDin_ret );
				else if( jo instanceof DimensionInfo )
					((Dimension)jo).addInfo( blDin_ret );
				else if( jo instanceof MeasureInfo )
					((Measure)jo).addInfo( blDin_ret );
            	
            	// Runs after the element is attached, because appendChild reaches the query
            	// through the element's business logic.
            	this.appendChild( blDin_ret );
            	
                string_ret = blDin_ret.getQualifyName();
                handles.put(string_ret, blDin_ret);
                checkParam(blDin_ret,InitAfterCreate);
            	
            }
            catch(BLDupleNameException e)
            {   setError("insertMeasure(" + string_ret + "," + detail_in + "\"):" + "Invalid category info: name already exists.");
                // The message is recorded before rethrowing, so callers see both. string_ret is
                // still null when the failure comes before the qualify name is read.
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLMeasure(" + string_ret + "," + detail_in + "\"):" + "Invalid category info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertBLDetail(" + handle + "," + detail_in + "\")" + "Invalid handle.");
        return string_ret;
    }

    /**
     * Insert a BusinessViewDetail under the given handle.
     */
    public String insertBusinessViewDetail(String handle, BVDetailInfo detail_in)
       throws DesignerErrorException
    {   
    	clearMsg();    	
    	JetUUniverse.setUniverse(S);
    	
		DetailInfo		blDin_ret	= null;
        String 			string_ret 	= null; // handle return
        JetObject jo = (JetObject)handles.get(handle);

        // Unlike insertBLDetail, this attaches through addDetail or addDTInfo and never calls
        // appendChild.
        if(jo!=null && jo instanceof BLContainer)
        {
            try
            {   	
            	blDin_ret = this.addWherePortion( detail_in );

            	if( jo instanceof Category )
            		((Category)jo).addDetail( (DTInformation)(Object)blDin_ret );
            	else if( jo instanceof Group )
					((Group)jo).addDTInfo( (DTInformation)(Object)blDin_ret );
            	else if( jo instanceof Aggregation )
					((Aggregation)jo).addDTInfo( (DTInformation)(Object)blDin_ret );

                string_ret = blDin_ret.getQualifyName();
                handles.put(string_ret, blDin_ret);
                checkParam(blDin_ret,InitAfterCreate);
            }
            catch(BLDupleNameException e)
            {   setError("insertMeasure(" + string_ret + "," + detail_in + "\"):" + "Invalid category info: name already exists.");
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLMeasure(" + string_ret + "," + detail_in + "\"):" + "Invalid category info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertBusinessViewDetail(" + handle + "," + detail_in + "\")" + "Invalid handle.");
        return string_ret;
    }

    /**
     * Walks up from jo's parent; jo itself is not tested. The first BusinessLogic gives its
     * query's database, and that query must be a JetUQuery. The first JetUDatabase found is
     * returned as is. The result is null if neither is found.
     */
    private JetUDatabase append(JetObject jo)
    {   
    	JetUDatabase pq = null;
        for(JetContainable jw = jo.getParent(); jw!=null; jw = ((JetObject)jw).getParent())
            if(jw instanceof BusinessLogic)
            {	pq = (JetUDatabase)((JetUQuery)((BusinessLogic)jw).getQuery()).getDatabase();                 	
                break;
            }
            else 
            	if((jw instanceof JetUDatabase))
				{
					pq = (JetUDatabase)jw ;
					break;
				}
        return pq;
    }

    /**
     * Insert a BLMeasure under the given handle.
     */
    public String insertBLMeasure(String handle, BLMeasureInfo measure_in)
       throws DesignerErrorException
    {   
    	clearMsg(); 
    	JetUUniverse.setUniverse(S);
    	
		Measure			mr_ret	= null;
		String 			string_ret 	= null; // handle return
        CategoryInfo catogoryInfo = null;
        JetObject jo = (JetObject)handles.get(handle);

        if(jo!=null && jo instanceof CategoryInfo)
        {
            try
            {	
            	mr_ret = this.addUFieldByName(this.append(jo), measure_in);
            	
                catogoryInfo = (CategoryInfo)jo;
                catogoryInfo.addMeasure( mr_ret );
            	this.appendChild( mr_ret );

            	this.addTableView( this.append(jo), measure_in, mr_ret );

                string_ret = mr_ret.getQualifyName();
                handles.put(string_ret, mr_ret);
                // Children of the new measure are registered under its qualify name followed by
                // ".".
                createHandles(mr_ret, string_ret);
                checkParam(mr_ret,InitAfterCreate);
            }
            catch(BLDupleNameException e)
            {   setError("insertMeasure(" + string_ret + "," + measure_in + "\"):" + "Invalid category info: name already exists.");
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLMeasure(" + string_ret + "," + measure_in + "\"):" + "Invalid category info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertBLMeasure(" + handle + "," + measure_in + "\")" + "Invalid handle.");
        return string_ret;
    }

    /**
     * Insert a BusinessViewAggregation under the given handle.
     */
    public String insertBusinessViewAggregation(String handle, BVAggregationInfo measure_in)
       throws DesignerErrorException
    {   
    	clearMsg();   
    	JetUUniverse.setUniverse(S);
    	
		Measure			mr_ret	= null;
        String 			string_ret 	= null; // handle return
        CategoryInfo catogoryInfo= null;
        
		JetObject jo = (JetObject)handles.get(handle);

        if(jo!=null && jo instanceof CategoryInfo)
        {
            try
            {   
            	// addUFieldByName returns an Aggregation whenever its input is a
            	// BVAggregationInfo, which the parameter type ensures, so the cast below holds.
            	mr_ret = this.addUFieldByName(this.append(jo), measure_in);
            	catogoryInfo = (CategoryInfo)jo;
            	catogoryInfo.addAggregation((Aggregation)mr_ret);
                string_ret = mr_ret.getQualifyName();
                handles.put(string_ret, mr_ret);
                createHandles( mr_ret, string_ret );
                checkParam( mr_ret ,InitAfterCreate);
            }
            catch(BLDupleNameException e)
            {   setError("insertMeasure(" + string_ret + "," + measure_in + "\"):" + "Invalid category info: name already exists.");
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLMeasure(" + string_ret + "," + measure_in + "\"):" + "Invalid category info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertBLMeasure(" + handle + "," + measure_in + "\")" + "Invalid handle.");
        return string_ret;
    }

    /**
     * Insert a BLDimension under the given handle.
     */
    public String insertBLDimension(String handle, BLDimensionInfo dimension_in)
       throws DesignerErrorException
    {   
    	clearMsg();    
    	JetUUniverse.setUniverse(S);
    	
		Dimension		sm_tmp 	= null;
        String 			string_ret 	= null; // handle return
        JetObject jo = (JetObject)handles.get(handle);

        if(jo!=null && jo instanceof CategoryInfo)
        {   
        	try
            {   sm_tmp = this.addSummary( dimension_in );
            	((CategoryInfo)jo).addDimension( sm_tmp );	            	
            	// appendChild follows addDimension, as in insertBLDetail.
            	this.appendChild( sm_tmp );
            	this.addQuery( dimension_in, sm_tmp );

                string_ret = sm_tmp.getQualifyName();
                handles.put(string_ret, sm_tmp);
                createHandles( sm_tmp, string_ret );
                checkParam(sm_tmp,InitAfterCreate);
            }
            catch(BLDupleNameException e)
            {   setError("insertBLDimension(" + string_ret + "," + dimension_in + "\"):" + "Invalid category info: name already exists.");
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLDimension(" + string_ret + "," + dimension_in + "\"):" + "Invalid category info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertDimension(" + handle + "," + dimension_in + "\")" + "Invalid handle.");
        return string_ret;
    }

    /**
     * Acts only on JetUDemandQuery queries; other query kinds are left unchanged. If the ref
     * mapping name names no database resource, nothing is added.
     */
    private void appendChild( DataElement data_element )
    {   
		JetObject			java_query			= data_element.getBusinessLogic().getQuery();

		if( java_query instanceof JetUDemandQuery ) 	// only support dbdemand			
		{	
			JetUDatabase 	java_database 		= ((JetUDemandQuery)java_query).getDatabase();
			RptPsqlQuery	java_RptPsqlQuery 	= ((JetUDemandQuery)java_query).getPsqlQuery();

			java_database.getConnection().getResourceName();
			String field_name			= data_element.getRefMappingName();	//当前字段名
			JetUTableView j_table_view = null;
			//从查询中加表
			JetUResourceEntity jEntity = java_database.getResourceByName( field_name );
			if (jEntity != null){
				if( jEntity instanceof JetUFormula){
					// 加入公式引用的所有表
					Vector vTables = RptPsqlTools.getRefTablesOfFormula(((JetUDemandQuery)java_query).getUniverse(), (JetUFormula)jEntity);
					int iCount = vTables.size();
					for (int i=0; i<iCount; i++){
						j_table_view = (JetUTableView)vTables.elementAt(i);
						if (j_table_view != null){
							arraycopy((JetUDemandQuery)java_query, j_table_view, null);
						}
					}
					
				} else if( jEntity instanceof JetUResourceEntity){

					j_table_view 	= ((JetUField)jEntity).getTable();
					j_table_view.getResourceName();
					arraycopy((JetUDemandQuery)java_query, j_table_view, field_name);
			
				}
			} //to if (jEntity != null)
			
			((JetUDemandQuery)java_query).setPsqlQuery(java_RptPsqlQuery);	
		}
    }	
    
    /**
     * Adds the view's table to the psql query unless a table with the same mapping name is already
     * there. With a non-null field_name, it also adds every view field whose resource name matches
     * ignoring case.
     */
    private void arraycopy(JetUDemandQuery java_query, JetUTableView j_table_view, String field_name){
    	RptPsqlQuery java_PsqlQuery = java_query.getPsqlQuery();
    	PsqlTable pctmp = RptPsqlTools.UTableToPsqlTable(j_table_view, false);//将UTableView转换成PsqlTable对象
		Vector  vct_tables 	= java_PsqlQuery.getPsqlTables();// rdi中已经存在的table
		// Existing tables are compared by mapping name rather than by object, so converting the
		// same view twice does not add a duplicate. Vector.contains uses equals, so this
		// comparison is case-sensitive.
		Vector mm = new Vector();
		for (int i=0;i<vct_tables.size();i++){
			mm.add(((PsqlTable)vct_tables.get(i)).getMappingName());
		}
		if (!mm.contains(pctmp.getMappingName())){
			java_PsqlQuery.addPsqlTable(pctmp);//在rdi中加入该表。
		}
		 
		if( field_name != null ){	// 需要加字段
			 Vector vFields =   j_table_view.getFields();
			 int iCount = vFields.size();
			 
			 for (int i=0; i<iCount; i++){
				 JetUField uField = 	(JetUField)	vFields.elementAt(i);
				if (field_name.equalsIgnoreCase( uField.getResourceName())){//如果需要增加这个字段到rdi中
					// The mapping name is set equal to the field name. Each matching field adds an
					// entry, so two matching fields add two.
					java_PsqlQuery.addUFieldByName(field_name).setMappingName(field_name);//设置字段表达式与虚拟字段的名字相同
				}
			 }
		}

	}
    
    

    /**
     * Insert a BusinessViewGroup under the given handle.
     */
    public String insertBusinessViewGroup(String handle, BVGroupInfo dimension_in)
       throws DesignerErrorException
    {   
    	clearMsg();
    	JetUUniverse.setUniverse(S);
    	
		Dimension		sm_tmp 	= null;
        String 			string_ret 	= null; // handle return
        JetObject jo = (JetObject)handles.get(handle);

        if(jo!=null && jo instanceof CategoryInfo)
        {   
        	try
            {   sm_tmp = this.addSummary( dimension_in );
            	((CategoryInfo)jo).addGroup( (Group)sm_tmp );	            	
                string_ret = sm_tmp.getQualifyName();
                handles.put(string_ret, sm_tmp);
                createHandles( sm_tmp, string_ret );
                checkParam(sm_tmp,InitAfterCreate);
            }
            catch(BLDupleNameException e)
            {   setError("insertBLDimension(" + string_ret + "," + dimension_in + "\"):" + "Invalid category info: name already exists.");
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLDimension(" + string_ret + "," + dimension_in + "\"):" + "Invalid category info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertDimension(" + handle + "," + dimension_in + "\")" + "Invalid handle.");
        return string_ret;
    }
    
    /**
     * Accepts only BusinessLogic handles. No createHandles call is made here, so the hierarchy's
     * children get no handles.
     */
    public String insertBLHierarchy(String handle, BLHierarchyInfo hierarchyIn)
       throws DesignerErrorException
    {   
    	clearMsg();
    	JetUUniverse.setUniverse(S);
    	
		Hierarchy		hr_tmp	= null;
        String 			string_ret 	= null; // handle return
        JetObject jo = (JetObject)handles.get(handle);

        if(jo!=null && jo instanceof BusinessLogic)
        {
            try
            {   hr_tmp = this.bShowMappingName( hierarchyIn );
            	((BusinessLogic)jo).getHierarchyContainer().addHierarchy( hr_tmp );
            	string_ret = hr_tmp.getQualifyName();
                handles.put(string_ret, hr_tmp);
                checkParam(hr_tmp,InitAfterCreate);
            }
            catch(BLDupleNameException e)
            {   setError("insertBLHierarchy(" + string_ret + "," + hierarchyIn + "\"):" + "Invalid Hierarchy info: name already exists.");
                throw new DesignerErrorException(e);
            }
            catch(BLIlegalNameException e)
            {   setError("insertBLHierarchy(" + string_ret + "," + hierarchyIn + "\"):" + "Invalid Hierarchy info: illegal Name.");
                throw new DesignerErrorException(e);
            }
        }
        else
            setError("insertBLHierarchy(" + handle + "," + hierarchyIn + "\")" + "Invalid handle.");
        return string_ret;
    }

    /**
     * Copies description, name and dimension qualify names only; the display name is not set.
     */
    private Hierarchy bShowMappingName( BLHierarchyInfo hierarchyIn )
		throws BLDupleNameException,BLIlegalNameException
	{
		Hierarchy hr_tmp = new Hierarchy();
		hr_tmp.setDescription( hierarchyIn.getDescription() );
		hr_tmp.setName( hierarchyIn.getName() );
		hr_tmp.setDimensions( hierarchyIn.getDimensionQualifyNames() );
		return hr_tmp;				
	}
	
	// set while walking into a query so that its computed-column fields get handles too
	boolean GetTableOrViewByResourceName = false;
    private static final int InitAfterCreate = 0;
    private static final int IsDefaultDB = 1;
    private static final int IsMappingNameExist = 2;
    
    /**
     * Registers every child under handle + "." + its inst name, recursing into containable
     * children and visiting them last to first. For example, handle "Cat.M1" and child "F" give
     * "Cat.M1.F". A later put with the same handle replaces an earlier one.
     */
    @Override
    protected void createHandles(JetContainable jo,String handle)
	{
		Vector children=jo.getChildren();
		String prefix=handle+'.';
		// The flag is set only just before recursing into a JetUQuery, so the cast holds. It is
		// cleared before the children are walked, so the computed-column fields of only that one
		// query level are registered.
		if( GetTableOrViewByResourceName )
		{
			Vector vct_jo = ((JetUQuery)jo).getFields();
			int int_jo = vct_jo.size();
			
			while( --int_jo >= 0 )
			{
				JetObject tmp_jo = (JetObject)vct_jo.elementAt( int_jo );
				if( tmp_jo instanceof JetUCompColQueryField )
				{
					handle = prefix + tmp_jo.getInstName();
					handles.put(handle,tmp_jo);
				}
			}
			// Children are registered after these fields, so a child with the same inst name
			// replaces the field's handle.
			GetTableOrViewByResourceName = false;
		}
		int i= children.size();
		while(--i >= 0)
		{
			JetObject tmp_jo = (JetObject)children.elementAt(i);
			handle = prefix + tmp_jo.getInstName();
			handles.put(handle,tmp_jo);
			if(tmp_jo instanceof JetContainable)
			{
				if( tmp_jo instanceof JetUQuery )
				{
					GetTableOrViewByResourceName = true;
				}
				createHandles((JetContainable)tmp_jo,handle);
			}
		}
    }
	
    /**
     * Uses the default data source name as the category.
     */
    public boolean updateUDS(String udsName)
    {
        return updateUDS(getDefaultDataSourceName(), udsName);    
    }
	
    /**
     * A null category uses the empty namespace. addElement returning the string "NULL" is reported
     * as a data source missing from the catalog.
     */
    public boolean updateUDS(String category, String userDataSource)
	{   
		boolean ret = false;
		JetUDatabase jo = null;
		String namespace=null;
		if(category==null)
			namespace="";
		else
			namespace=addElement(category);
		if(!namespace.equals("NULL"))
		{   jo = S.getDatabase(namespace);
			Vector jov = jo.getDataSources();
			JetUUserDataSource uds = null;
			boolean bExist=false,bEqual=false;
			Vector vColumns=null,vUDSColumns=null;
			String strUDSName=null,strParameter=null;
			DataSourceInfo udsInfo=null;
			ColumnInfo col=null;
			JetUUDSField udsField=null;
			String strMapName=null;
			// Every user data source whose name matches ignoring case is refreshed. bExist only
			// records whether any matched.
			for (int i=0;i<jov.size();i++)
			{
				uds = (JetUUserDataSource)jov.get(i);
				if (uds.getUDSName().equalsIgnoreCase(userDataSource))
				{
					bExist=true;
					strUDSName=uds.getUDSClassName();
					strParameter=uds.getParameter();
					// If addCategory fails for the class name, a load error is recorded and the
					// columns are left untouched.
					if (addCategory(strUDSName))
					{	
						udsInfo=new DataSourceInfo(userDataSource,strUDSName,strParameter,new JRUDSHostVariableContainerAPI(S));
						try
						{	udsInfo.initialize();
							
							//在old和new中比较字段
							vColumns = udsInfo.getColumns() ;
							vUDSColumns = uds.getColumns() ;
							//查找new中新增的字段
							for (int j=0;j<vColumns.size();j++)
							{
								col = (ColumnInfo)vColumns.get(j) ;
								bEqual = false ;
								for (int k=0;k<vUDSColumns.size();k++)
								{
									if (((JetUUDSField)vUDSColumns.get(k)).getFldName().equalsIgnoreCase(col.getName()))
									{	bEqual = true ;
										break ;
									}
								}
								if (!bEqual)
								{
									strMapName=uds.getMappingName(col.strName);
									uds.addColumn(new JetUUDSField(strMapName, "", ColumnInfoTree.strRoot, col));
								}
							}
							//查找old中的字段是否在new中存在，不存在则删除该字段
							vUDSColumns = uds.getColumns() ;
							for (int j=0;j<vUDSColumns.size();j++)
							{	bEqual = false ;
								udsField = (JetUUDSField)vUDSColumns.get(j) ;
								for (int k=0;k<vColumns.size();k++)
								{
									if (((ColumnInfo)vColumns.get(k)).getName().equalsIgnoreCase(udsField.getFldName()))
									{	
										bEqual = true ;
										break ;
									}
								}
								if (!bEqual)
								{
									// Removing shifts later columns down one slot, so j is stepped
									// back to test the column that moved into slot j. For example,
									// removing index 2 of 5 moves the old index 3 into index 2.
									vUDSColumns.remove(j) ;
									j-- ;
								}
							}
							checkParam(uds,IsMappingNameExist);
							// ret turns true only after both passes and checkParam finish. A
							// LoadUserDataSourceException leaves it false with a message.
							ret = true ;
						}
						catch(LoadUserDataSourceException e)
						{
							setError("updateUDS(\"" + category + "\",\"" + userDataSource + "\"):" + e.getMessage());
						}
					}
					else
					{
						setError("updateUDS(\"" + category + "\",\"" + userDataSource + "\"):" + "can not load class " + strUDSName + ".");
					}
								
				}							
			}
			if (!bExist)
			{			
				//不存在
				setError("updateUDS(\"" + category + "\",\"" + userDataSource + "\"):" + " UserDataSource " + userDataSource + " is not exist in " + "DataSource " + category + ".");		
			}			  
		}// to if(!namespace.equals("NULL"))
		else
		{
			setError("updateUDS(\"" + category + "\",\"" + userDataSource + "\"):" + " DataSource " + category + " does not exist in current catalog.");
		}
		return ret;
	}

	/* bSuppOwner:
		检查用户对指定限定名的业务对象是否有某权限

		@param perm	所要检查的权限位, values are enumerated in Permissions.Java

		@return true if has the specified permission, false also for an invalid resource
	*/
	private boolean bSuppOwner(String cn, String qn, String tableUR, Permission pm )
	{
		AuthorizeManager am = 
			SecurityService.getInstance().getCubeAuthorizeManager( tableUR );
		boolean bRet = false;
		try
		{
			// InvalidResource maps to false, so an unknown qualify name is treated as lacking the
			// permission rather than failing the caller. Other exceptions propagate.
			bRet = am.checkPermission( cn, qn, pm );
		}
		catch( InvalidResource ir )
		{
			bRet = false;
		}		
		return bRet;
	}

	/**
	 * Returns getBV when bsuppRef is true and getBL otherwise, for the four queriable kinds. Null
	 * input or any other kind gives null.
	 */
	private static JBusinessLogic bSuppQlf(JetUQueriable jc, boolean bsuppRef )
	{
		JBusinessLogic blQuery = null;
		if( jc != null )
		{
			if( jc instanceof JetUQuery )
			{
				if( bsuppRef )
					blQuery = ((JetUQuery)jc).getBV();
				else
					blQuery = ((JetUQuery)jc).getBL();
			}
			else if(jc instanceof JetUProcedure)
			{
				if( bsuppRef )
					blQuery = ((JetUProcedure)jc).getBV();
				else
					blQuery = ((JetUProcedure)jc).getBL();
			}
			else if(jc instanceof JetUFileQuery)
			{
				if( bsuppRef )
					blQuery = ((JetUFileQuery)jc).getBV();
				else
					blQuery = ((JetUFileQuery)jc).getBL();
			}
			else if(jc instanceof JetUUserDataSource)
			{
				if( bsuppRef )
					blQuery = ((JetUUserDataSource)jc).getBV();
				else
					blQuery = ((JetUUserDataSource)jc).getBL();
			}
		}
		return blQuery;
	}



   public String[] getBLCategoryHandles(String sGroup, String sUserId)
	{
		clearMsg();
		JetObject jo = (JetObject)handles.get( sGroup );
		if( jo != null )
		{
			if( jo instanceof CategoryInfo)
			{
				BLNode[] colBLNodes = ((BLContainer)jo).getBLChildren();
				String[] sCategoryDN1 = new String [colBLNodes.length];
				int count = 0;
                for(int x = 0; x < colBLNodes.length; x ++)
                {
                 	// Only direct BL children with element type 3 that the user may see, checked
                 	// against S.getFullFileName(), are kept.
                 	if( colBLNodes[x].getElementType() == 3
                 			&& bSuppOwner( sUserId, colBLNodes[x].getBLQualifyName(),
								  S.getFullFileName(), Permissions.P_VISIBLE ) )
					{
            		 	sCategoryDN1[count] = ((JetObject)colBLNodes[x]).getQualifyName();
            		 	count++;
					}
                }//end of for(int x = 0; x < colBLNodes.length; x ++)
                // The oversized array is trimmed to the kept count. For example, 5 children with 2
                // kept give a length-2 array.
                String[] sCategoryDN = new String[count];
                System.arraycopy(sCategoryDN1,0,sCategoryDN,0,count);
                return sCategoryDN;
				
			}//end of   if( jo instanceof CategoryInfo)
			else
			{
				setError("getBLCategoryHandles(" + sGroup + "," + sUserId + "): invalid handle " + sGroup);
			}
		}//end of   if( jo != null )
		else
		{
			setError("getBLCategoryHandles(" + sGroup + "," + sUserId + "): invalid handle " + sGroup);
		}

		// An invalid handle records an error and returns an empty array, never null.
		return new String[0];
	}
}
