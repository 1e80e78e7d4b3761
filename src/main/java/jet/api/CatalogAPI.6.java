package jet.api;
import java.util.Vector;
import jet.controls.JetObject;
import jet.formula.ParamDesc;
import jet.universe.JetUDatabase;
import jet.universe.JetUParameter;
import jet.universe.JetUQuery;
import jet.universe.JetUUniverse;
import jet.universe.psql.RptPsqlQuery;
import jet.util.IntKeyHashtable;
import jet.util.UnionVerifier;
import toolkit.db.PsqlJoin;
import toolkit.db.PsqlSelColumn;
import toolkit.db.PsqlTable;
import toolkit.db.PsqlUnion;

/**
 * An CatalogAPI object is used to read or set the contents
 * of the catalog of a universe,or stored data sources files .
 * @see API
 */
public class CatalogAPI extends API {
	JetUUniverse S;
	/**
     *  find out if a query has the Distinct SQL clause.
     *  
     *@param Pathname -path name of the data source file .
     *@param qryName -query name in the data source file , 
     *      if using the CatalogAPI directly on the universe,
     *       the qryName should be the resouce name defined in
     *       the catalog ,and empty string.
     *@return true if it exist .otherwise return false .
     */
	public boolean isDistinctQuery(String Pathname,String qryName){
		clearMsg();
		 // Done first, so that addField and the query lookup below run with this universe current.
		 JetUUniverse.setUniverse(this.S);
	    JetUDatabase db=null;
	   	JetUQuery qry=null;
	   	db = addField(Pathname,this.S);

	    if(db!=null)
	    {

	      qry=db.GetQueryByResourceName(qryName);
	      if(qry!=null)
	      {
	    	  if(qry.getPsqlQuery().isDistinct())
	    		  return true;
	      }
	      else
	      {
	    	setError("isDistinctQuery(\""+Pathname+"\",\""+qryName+"\")"+":void query name.");
	    	 
	      }
	    }
	    else
	    {
	    			    	  
	    	 setError("setDistinctQuery(\""+Pathname+"\",\""+qryName+"\")"+":void datasource name.");
    	 
	    }    
		// False covers both a non-distinct query and a failed lookup. Only the recorded error
		// message distinguishes the two cases.
		return false;
		
	}
	/**
    *  set outer join to a query. use this method after use addQuery to add
    *  a new query. Make sure add all tables in the query first with addTable()
    *  method.
    *  
    *@param qryName -query name in the data source file , 
    *      if using the CatalogAPI directly on universe,
    *       the qryName should be the resouce name defined in 
    *       the catalog ,and empty string. 
	*@param tableFrom the name of the table to link from.
	*@param columnFrom the name of the column in the table_from to link from.
	*@param operator operator used in join such as "=".
	*@param tableTo the name of the table to link To.
	*@param columnTo the name of the column in the tableTo to link To.
	*@param sql92 linked using the SQL-92 standard. 
    *@param type  Left or Right join.
    *@return  return false on error。
   */


	public  boolean set(String qryName, String tableFrom,
            String columnFrom, String operator,
            String tableTo, String columnTo,boolean sql92,int type)
    {
		clearMsg();
		JetUUniverse.setUniverse(this.S);
		// A null result is passed on unchanged. The shared setter then records "void qryName" and
		// returns false.
		JetUQuery qry=S.getDatabase().GetQueryByResourceName(qryName);	    
		
		return set(qry,tableFrom,columnFrom,operator,tableTo,columnTo,sql92,type);
    	
    }
	
	public boolean set(String pathName,String qryName, String tableFrom,
            String columnFrom, String operator,
            String tableTo, String columnTo,boolean sql92,int type)
    {
	   clearMsg();
	   JetUQuery qry=null;
	   JetUUniverse.setUniverse(this.S);
	    JetUDatabase db=null;
	   	db = addField(pathName,this.S);
	    if(db!=null)
	    {
	      qry=db.GetQueryByResourceName(qryName);	      
	    }
	    // When either the data source or the query is not found, this variant returns false
	    // without recording an error.
	    return qry==null?false:set(qry,tableFrom,
	    		                   columnFrom,operator,
	    		                   tableTo,columnTo,sql92,type);
    	
    }
	
	/**
	 * Shared by both public join setters. A null query, a null argument, a matching existing join
	 * or a failed table or column lookup each record an error and return false; the join is added
	 * only when all four lookups succeed.
	 */
	boolean set(JetUQuery qry,String tableFrom,
            String columnFrom, String operator,
            String tableTo, String columnTo,boolean sql92,int type)
    {
		boolean bFlag=false;
		if(qry!=null)
		{
			 if(tableFrom==null||columnFrom==null||tableTo==null||columnTo==null
			   ||operator==null)
			 {       		
		    	setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
		    				+operator+"\",\""+tableTo+"\",\""+columnTo+
		    				"\""+")"+":void qryName.");
			 }
			 else
			 {
				  /**
				   * first check if there already exists the joinInfo 
				   */			  
				  RptPsqlQuery psqlQry=qry.getPsqlQuery();
				  Vector existingJoins=psqlQry.getPsqlJoinsVector();
				 
					  int len=existingJoins.size();
					  PsqlJoin jn=null;
					  // Walks the existing joins from the end. Any join that satisfies the
					  // comparison below ends the call with an error before anything is added, so
					  // the query is left unchanged.
					  while(--len>=0)
					   {
						jn=(PsqlJoin)existingJoins.elementAt(len);						
						  if(((jn.getTableFrom().getName()).equalsIgnoreCase(tableFrom))
							&&((jn.getColumnFrom().getName()).equalsIgnoreCase(columnFrom))
							&&((jn.getTableTo().getName()).equalsIgnoreCase(tableTo))
							&&((jn.getColumnTo().getName()).equalsIgnoreCase(columnTo))
							&&((jn.getOperator()).equalsIgnoreCase(operator))
							&&((jn.isSql92())^sql92)&&(jn.getOuterJoin()==type))
					      {
					    	setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
						    				+operator+"\",\""+tableTo+"\",\""+columnTo+
						    				"\""+")"+":join already exists in this query.");   
							return bFlag;
					      } 
					   }
						/**
						   * the join does not exist yet in this query,
						   * begin to add it 
						   */ 
					 
					   Vector vSelCol=psqlQry.getSelColsVector();
					   Vector vPsqlJoin=psqlQry.getPsqlJoinsVector();
					   
					   try 
					   {
						// add the join info to the psqlquery
						PsqlTable _tableFrom = PsqlTable.getTableByWitchName(
				    				psqlQry. getPsqlTablesVector(),tableFrom, true);
						PsqlTable _tableTo = PsqlTable.getTableByWitchName(
								psqlQry. getPsqlTablesVector(),tableTo, true);
						PsqlSelColumn _columnFrom = PsqlSelColumn.getSelColByName(
				    				vSelCol, columnFrom, true);
						PsqlSelColumn _columnTo = PsqlSelColumn.getSelColByName(
								vSelCol, columnTo, true);
						  // The lookups are checked in order (FROM table, TO table, FROM column,
						  // TO column), and only the first one that failed is reported.
						  if (_tableFrom == null){
				    			
				    			setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
				    				+operator+"\",\""+tableTo+"\",\""+columnTo+
				    				"\""+")"+":void \"FROM\" table name: "+tableFrom);
				    	    }
				    	    else if (_tableTo == null){
				    		  setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
					    				+operator+"\",\""+tableTo+"\",\""+columnTo+
					    				"\""+")"+":void \"TO\" table name: "+tableTo);
				    	    }
				    	    else if (_columnFrom == null) 
				    	    {
				    	    	
				    	    	 setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
						    				+operator+"\",\""+tableTo+"\",\""+columnTo+
						    				"\""+")"+":void \"FROM\" column name: "+columnFrom);
				    	    }
				    	    else if (_columnTo == null) 
				    	    {
				    	    	 setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
						    				+operator+"\",\""+tableTo+"\",\""+columnTo+
						    				"\""+")"+":void \"TO\" column name: "+"."+columnTo);
				    	    }
				    	    else
				    	    {
				    	    	    // create the join between the two columns
				    	    	PsqlJoin simpleJoin = new PsqlJoin(
				    	    								psqlQry.getPsqlTablesVector(), _tableFrom, _tableTo, 
				    	    								_columnFrom, _columnTo, operator);
				    	    			// mark the SQL-92 syntax and the outer join type
				    	    	 	simpleJoin.setSql92(sql92);
				    	    	 	simpleJoin.setOuterJoin(type);
				    	    	 	vPsqlJoin.addElement(simpleJoin);
				    	    	 	
				    	    	// The join list is stored back before resolution. The query is
				    	    	// marked unresolved and then resolved against its database's
				    	    	// universe, so the new join is in place when checkParam runs.
				    	    	psqlQry.setPsqlJoinsVector(vPsqlJoin);
				    	    	psqlQry.setResolved(false);
				    	    	psqlQry.resolveAll(qry.getDatabase().getUniverse());
				    	    	
				    	    	checkParam(qry,2);
				    	    	bFlag=true;
				    			}	
					   } 
					   catch (Exception e) 
					   {
						   setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
			    				+operator+"\",\""+tableTo+"\",\""+columnTo+
			    				"\""+")"+":void join info.");
						   I(e);
					}
					   
						
		    }
		}
		 else
	    	{
			 setError("set(\""+tableFrom+"\",\""+columnFrom+"\",\""
	    				+operator+"\",\""+tableTo+"\",\""+columnTo+
	    				"\""+")"+":void qryName.");
           }
	    	return bFlag;
		
    }
	  /**
	   * set a new QBE expression to a query in a catalog
	   * @param qryName  the queryName in cataolog
	   * @param QBE    			QBE查询条件的来源命令
	   */ 
	
	   public boolean set(String qryName, QBEInfo QBE)
    {
    	return set(qryName,QBE.getTableName(),QBE.getColumnName(),QBE.getExpression());
    }
   /**
    * 
    * @param qryName  the queryName in catalog
    * @param tableName 
    * @param columnName
    * @param expression
    */
	public boolean set(String qryName, String tableName,
                String columnName, String expression)
    	{
			clearMsg();
			JetUUniverse.setUniverse(this.S);
    		JetUQuery qry=S.getDatabase().GetQueryByResourceName(qryName);
    		
    		return  set(qry,tableName,columnName,expression);
    	}
	/**
	 * 
	 * @param pathName path of the data source file
	 * @param qryName  the queryName in  data source file
	 * @param tableName 
	 * @param columnName
	 * @param expression
	 * @return true on success			
	 */
	public boolean setQBE(String pathName,String qryName, String tableName,
            String columnName, String expression)
    {
		clearMsg();
		JetUUniverse.setUniverse(this.S);
		JetUQuery qry=null;
		JetUDatabase db=null;
	   	db=addField(pathName,this.S);
	   	if(db!=null)
	   	{
			// the name is in a data source file
	   		qry=db.GetQueryByResourceName(qryName);		
	   	}
		// A query that was not found is passed on as null, so the shared setter records the "void
		// query Name" error.
		return  set(qry,tableName,
                columnName,expression);
  	
    }
	/**
	 * Every selected column is scanned, from the end. Computed columns match on column name alone
	 * and tableName is ignored for them. Table columns must match both names, case-insensitively.
	 */
	boolean set(JetUQuery qry,String tableName,
            String columnName,String expression)
    {
	    boolean bFlag=false;	   
	    PsqlSelColumn  selCol;
		if(qry!=null)
		{
		
		     if(tableName==null||columnName==null)
		     {
		    	 setError("set(\""+tableName+"\",\""+columnName+"\",\""
		    				+expression+"\""+")"+":void QBE info.");
		    	
		    	 
		     }
		     else
		     {  
		    	 RptPsqlQuery psqlQry=qry.getPsqlQuery();		    
		    	 Vector vSelCol=psqlQry.getSelColsVector();
		    	 int len=vSelCol.size();
		    	 while(--len>=0)
		    	 {
		    		
		    		 selCol=(PsqlSelColumn)vSelCol.elementAt(len);		    		
		    		 if(selCol.isCompCol())
		    		 {
		    			
		    			if((selCol.getName()).equalsIgnoreCase(columnName))
		    			{
		    				Vector v=selCol.getConditionsVector();
		    				int l=v.size();
		    				while(--l>=0)
		    				{
		    					// A duplicate expression (case-insensitive) ends the method with
		    					// false. By then, columns later in the vector may already have
		    					// received the expression, so false does not mean nothing changed.
		    					if(((String)v.elementAt(l)).equalsIgnoreCase(expression))
		    					{
		    						setError("set(\""+tableName+"\",\""+columnName+"\",\""
		    					    		    +expression+"\""+")"+":expression already exists in query.");
									return bFlag;
		    						
									
		    					}
		    				}  		    				
		    				// Computed columns get the expression without re-resolving the query
		    				// or calling checkParam.
		    				selCol.vConditions.addElement(expression);		    				
		    				bFlag=true;
		    				
		    			}
		    		}
		    		else if((selCol.getTableName()).equalsIgnoreCase(tableName)
		    				   &&((selCol.getName()).equalsIgnoreCase(columnName)))
		    		{
		    			// check if the expression already exists in the condition vector
		    			Vector condi=selCol.getConditionsVector();
		    			int l=condi.size();
	    				while(--l>=0)
	    				{
	    					if(((String)condi.elementAt(l)).equalsIgnoreCase(expression))
	    					{
	    						setError("set(\""+tableName+"\",\""+columnName+"\",\""+expression+"\""+")"+
	    					    		    ":expression already exists in query.");
	    						return bFlag;
	    						
	    					}
	    				}
	
		    			// Only table-column matches trigger re-resolution and checkParam. A single
		    			// call can do this more than once if several columns match.
		    			selCol.vConditions.addElement(expression);			    			
		    			psqlQry.setResolved(false);
		    			psqlQry.resolveAll(qry.getDatabase().getUniverse());
		    			checkParam(qry,2);
		    			bFlag=true;
		    		}
		    	 }
		     }
		}
	   	else
	   	{
	   		setError("set(\""+tableName+"\",\""+columnName+"\",\""
    					+expression+"\""+")"+":void query Name.");
	   	} 	
	   	return bFlag; 	
    }
	/**
	 *  get the UnionQueries 
	 * @param qryName Name in catalog
	 * @return  Unionable queries 
	 * */
	public String[] getUnionableQueries(String qryName)
	{
		clearMsg();
		JetUQuery mainQry=null;
		mainQry=S.getDatabase().GetQueryByResourceName(qryName);
		if(mainQry!=null)
		{
			 IntKeyHashtable hQryInfo=UnionVerifier.getQueryInfo(mainQry.getPsqlQuery());
			 Vector d=S.getDatabase().getQueries();
			 int len=d.size();
			 // Iterates backwards so that removing an element by index does not skip the one after
			 // it. The surviving queries keep their database order in the result.
			 while(--len>=0)
			 {
				   boolean b=UnionVerifier.verify(hQryInfo,qryName,(JetUQuery)d.elementAt(len));
				   if(!b) d.removeElementAt(len);
			 }
			 String []strRes=new String[d.size()];	  
			 for(int i=0; i<d.size(); i++)
			 {
				  strRes[i]=((JetUQuery)(d.elementAt(i))).getResourceName();
			 } 
			 return strRes;
					
		 }
		 else
		 {
			 setError("getUnionableQueries(\""+qryName+"\")"+":void query name.");
		 }	
		
		
		 return new String[0];
	}
/**
   * to add the UnionabeQueries by main query  
   * @param Pathname the path where data source file is,
   * 			null if qry in catalog
   * @param qryName QueryName 
   * @return The query Names of the Unionable Queries 
   * */
	public String[] getUnionableQueries(String Pathname,String qryName)
	{
		clearMsg();
		JetUQuery mainQry=null;
		JetUDatabase db=addField(Pathname,this.S);
		// If addField returns no data source, this method records no error and simply returns an
		// empty array.
		if(db!=null)
		{
			mainQry=db.GetQueryByResourceName(qryName);
		 if(mainQry!=null)
		 {
			 IntKeyHashtable hQryInfo=UnionVerifier.getQueryInfo(mainQry.getPsqlQuery());
			 Vector d=db.getQueries();
			 int len=d.size();
			 while(--len>=0)
			 {
				   boolean b=UnionVerifier.verify(hQryInfo,qryName,(JetUQuery)d.elementAt(len));
				   if(!b)d.removeElementAt(len);
			 }
			 String []strRes=new String[d.size()];	  
			 for(int i=0; i<d.size(); i++)
			 {
				  strRes[i]=((JetUQuery)(d.elementAt(i))).getResourceName();
			 } 
			 return strRes;
					
		 }
		 else
		 {
			 setError("getUnionableQueries(\""+qryName+"\")"+":void query name.");	    	 
		 }
		}
		return new String[0];
	
	}
	/**
	   * get an UnionInfos from a Union  query instance  
	   * @param qryName main query name                      
	   * @return  UnionInfos  
	   * */

	public UnionInfos getUnionInfos(String qryName)
	{
		clearMsg();
		JetUQuery mainQry=null;
		mainQry=S.getDatabase().GetQueryByResourceName(qryName);
		// The error is recorded, but the lookup result is still converted below.
		if(mainQry==null)
		{
			 setError("getUnionInfos("+qryName+")"+": invalid query name");
		}
		// Never returns null. A missing query gives an empty UnionInfos along with the error
		// message.
		return I(mainQry);
	}
	/**
	   * get unionInfos from a Union  query instance    
	   * @param Pathname the path where data source file is,null if qry in catalog
	   * @param qryName query name                   
	   * */
	public UnionInfos getUnionInfos(String Pathname,String qryName)
	{
		clearMsg();
		JetUQuery mainQry=null;
		JetUDatabase db=addField(Pathname,this.S);
		if(db!=null)
		{
			mainQry=db.GetQueryByResourceName(qryName);
		}
		if(mainQry==null)
		{
			 setError("getUnionInfos("+qryName+")"+": invalid query name");
		}
		return I(mainQry);
	}
	UnionInfos I(JetUQuery q)
	{
		UnionInfos rtnvl=new UnionInfos();
		if(q!=null)
		{
	
			  Vector v=q. getPsqlQuery().getUnionVector();
			  for(int i=0; i<v.size(); i++)
			  {
				  PsqlUnion pUnion=(PsqlUnion)v.elementAt(i);
				  rtnvl.add(new UnionInfo(pUnion.getUnionQuery(),pUnion.isUnionAll()));
			  }
		}
		return rtnvl;
	}
	
	 /**
	   * get the Query Names you want to Union by a query name
	   * @param qryName main query name
	   * */
	public String[] getUnionQueries(String qryName)
	{
		clearMsg();
		JetUQuery mainQry=null;
		mainQry=S.getDatabase().GetQueryByResourceName(qryName);
		if(mainQry==null)
		{
			 setError("getUnionQueries("+qryName+")"+": invalid query name");
		}
		return Z(mainQry);
	}
	/**
	   * get the Query Names you want to Union by query name
	   * @param Pathname The Data Source file where the main query is 
	   * */
	public String[] getUnionQueries(String Pathname,String qryName)
	{
		clearMsg();
		JetUQuery mainQry=null;
		JetUDatabase db=addField(Pathname,this.S);
		if(db!=null)
		{
			mainQry=db.GetQueryByResourceName(qryName);
		}
		if(mainQry==null)
		{
			 setError("getUnionQueries("+qryName+")"+": invalid query name");
		}
		return Z(mainQry);
	}
	/**
	 * Returns the union query names in the order of the union vector, or an empty array when q is
	 * null.
	 */
	String[] Z(JetUQuery q){
		if(q!=null)
		{
	
			  Vector unionVec=q. getPsqlQuery().getUnionVector();
			  String [] res=new String[unionVec.size()];
			  for(int i=0; i<unionVec.size(); i++)
			  {
				  res[i]=((PsqlUnion)unionVec.elementAt(i)).getUnionQuery();
			  }
		   return res;
		}
		return new String[0];
	}

	public String[] getUnionQueries(String qryName,boolean unionAll)
	{
		clearMsg();
		JetUQuery mainQry=null;
		mainQry=S.getDatabase().GetQueryByResourceName(qryName);
		if(mainQry==null)
		{
			 setError("getUnionQueries("+qryName+","+unionAll+")"+": invalid query name");
		}
		return I(mainQry,unionAll);
	}
	/**
	   * get the Query Names you want to Union by query name
	   * @param Pathname The Data Source file where the main query is 
	   * */
	public String[] getUnionQueries(String Pathname,String qryName,boolean unionAll)
	{
		clearMsg();
		JetUQuery mainQry=null;
		JetUDatabase db=addField(Pathname,this.S);
		if(db!=null)
		{
			mainQry=db.GetQueryByResourceName(qryName);
		}
		if(mainQry==null)
		{
			 setError("getUnionQueries("+qryName+","+unionAll+")"+": invalid query name");
		}
		return I(mainQry,unionAll);
	}
	// keeps only the unions whose "union all" status equals unionAll
	String[] I(JetUQuery q,boolean unionAll){
		if(q!=null)
		{
		  Vector unionVec=q. getPsqlQuery().getUnionVector();
		  int i=unionVec.size();
		  // Removes, from the end, every union whose "union all" flag differs from unionAll. The
		  // XOR is true exactly when the two flags differ.
		  while(--i>=0){
			  if(((PsqlUnion)unionVec.elementAt(i)).isUnionAll()^unionAll){
				  unionVec.removeElementAt(i);
			  }
		  }
		  String []rtnvl=new String[unionVec.size()];
		  i=unionVec.size();
		  // Fills the result back to front, so names stay in union-vector order.
		  while(--i>=0){
			  rtnvl[i]=((PsqlUnion)unionVec.elementAt(i)).getUnionQuery();
		  }
		  return rtnvl;
		}
		return new String[0];
	}
	
	/**
	 * to build a new sub query 
	 * @param qryName  the name of the query in the catalog
	 * @param subqry  the sub query info
	 */
	
	public  boolean set(String qryName,SubQueryInfo subqry){
		clearMsg();
		// A sub query goes through the generic condition path, with the sub query name taking the
		// place of the second expression.
		return set(qryName, 
                   subqry.getExpression1(),
                   subqry.getOperator(),
                   subqry.getQueryname(),
                   subqry.getLogic());
		              
	}
	
	/**
	 * add a SubQuery to a query file 
	 * @param qryName
	 * @param Pathname
	 * @param subqry
	 */
	public  boolean set(String qryName,String Pathname,SubQueryInfo subqry)
	{
		clearMsg();
		return set( qryName, 
	                Pathname,
	                subqry.getExpression1(),
	                subqry.getOperator(),
	                subqry.getQueryname(),
	                subqry.getLogic());
	}
	
	public boolean set(String qryName,UnionInfo uni)
	{
		clearMsg();
		JetUQuery qry=S.getDatabase().GetQueryByResourceName(qryName);
		if(qry!=null)
		{
			return set(qry,uni.getQueryName(),uni.getUnionStatus());
		}
		else
		{
			setError("set(\""+qryName+"\",\""+uni+"\")"+":void query name.");
		}
		return false;
	}
	
	public boolean set(String Pathname,String qryName,UnionInfo uni)
	{clearMsg();
		JetUDatabase db=addField(Pathname,this.S);
		JetUQuery qry=null;
		if(db!=null)
		{
			qry=db.GetQueryByResourceName(qryName);
		}
		if(qry!=null)
		{			
			return set(Pathname,qry,uni.getQueryName(),uni.getUnionStatus());
		}
		else
		{
			setError("set(\""+qryName+"\",\""+uni+"\")"+":void query name.");
		}
		return false;
	}
	/**
	 * adds a union query, or updates its "union all" status if it is already there
	 * @param subQryName  the name of the query to union
	 * @param contians  the "union all" status
	 * @return 
	 */
	boolean set(JetUQuery qry,String subQryName,boolean contians)
	{
		boolean bFlag=false;
		// A null or empty name is rejected before qry is touched. Callers must pass a non-null
		// qry, because it is dereferenced without a check.
		if( subQryName==null|| subQryName.length()==0)
		{
			setError("set(\""+subQryName+"\",\""+contians+"\")"+":void union query name.");			    	
		}
		else
		{
			Vector v=qry.getPsqlQuery().getUnionVector();
		    	 boolean flag=true;
		    	 for(int i=0; i<v.size(); i++)
		    	 {
		    		 // Names are compared case-insensitively, and only the first match is updated.
		    		 if(((PsqlUnion)v.elementAt(i)).getUnionQuery().equalsIgnoreCase(subQryName))
		    		 {
		    			 ((PsqlUnion)v.elementAt(i)).setUnionAll(contians);
		    			 flag=false;
		    			 bFlag=true;
		    			 checkParam(qry,2);
		    			 break;
		    		 }
		    	
		    	 }
		    	 if(flag)
		    	 {
		    		 v.addElement(new PsqlUnion(subQryName,contians));
		    		 checkParam(qry,2);
		    		 bFlag=true;
		    	 }
		  
		 }
		  
		return bFlag;
		
	}
	public boolean set(String qryName, AndInfo and)
	{
		return set(qryName,and.getExpression1(),and.getOperator(),and.getExpression2(),and.getLogic());
	}
	public boolean set(String Pathname,String qryName, AndInfo and)
	{
		return set(Pathname,qryName,and.getExpression1(),and.getOperator(),and.getExpression2(),and.getLogic());
	}
	/**
	 * 
	 * @param qryName
	 * @param Expression1
	 * @param operator
	 * @param Expression2
	 * @param Logic
	 * @return 
	 */
	public  boolean set(String qryName, String Expression1,String operator,
           String Expression2,String Logic)
	{
		clearMsg();
		JetUUniverse.setUniverse(this.S);
		JetUQuery qry=S.getDatabase().GetQueryByResourceName(qryName);
		return set(qry,Expression1,operator,Expression2,Logic);
	}
	/**
	 * 
	 * @param Pathname path of DataSource file
	 * @param qryName   
	 * @param field1
	 * @param operator
	 * @param field2
	 * @param Logic
	 * @return 
	 */
	
	public  boolean setCondition(String Pathname,String qryName, String field1, 
            String operator,String field2,String Logic)
	{
		clearMsg();
		JetUUniverse.setUniverse(this.S);
		JetUDatabase db=addField(Pathname,this.S);
		JetUQuery qry=null;
		if(db!=null)
		{
			qry=db.GetQueryByResourceName(qryName);
		}
		// A missing data source or query gives false with no error recorded here.
		return qry==null?false:set(qry,field1,operator,field2,Logic);
	}
	/**
	 * adds a search condition group to the query and rebuilds its search conditions
	 */
	boolean set(JetUQuery qry,String field1,String Operator, 
            String field2,String contians)
	{
		boolean bFlag=false;
		 Vector vSCGrpsBack=null;
		if(qry!=null)
		{
			
			 RptPsqlQuery qryPsql =qry.getPsqlQuery(); 			 
			
			// In this method each new condition is appended to vSCGrps as a String[4] of {field1,
			// Operator, field2, contians}.
			if(qryPsql.vSCGrps==null)
			{
				qryPsql.vSCGrps=new Vector();				
			}
			qryPsql.vSCGrps.addElement(new  String[]{field1,Operator,field2,contians});
			vSCGrpsBack=qryPsql.vSCGrps;
			try {				
				qryPsql.setSearchConditionGroups(RptPsqlQuery.scGroup2scExpression(qryPsql.vSCGrps));
				// Reinstates the saved vector after the conversion, so vSCGrps still refers to the
				// list that received the new entry.
				qryPsql.vSCGrps=vSCGrpsBack;
			} catch (Exception e) {				
				I(e);
				setError("set(\""+contians+"\",\""+field1+"\",\""+Operator+"\",\""+field2+"\"):void sql statement.");				
			}
			
			qryPsql.setResolved(false);
			qryPsql.resolveAll(qry.getDatabase().getUniverse());		
			checkParam(qry,2);
			
			bFlag=true;
	     }
		else
		{
			setError("set(\""+contians+"\",\""+field1+"\",\""+Operator+"\",\""+field2+"\"):void qryName.");
		}
	    return bFlag;	    
		
	}
	boolean set(JetUQuery qry,AndInfo vJoinInfo,int type)
	{
		return set(qry,vJoinInfo.getExpression1(),vJoinInfo.getOperator(),vJoinInfo.getExpression2(),vJoinInfo.getLogic(),type);
	}
	/**
	 * sets the condition at position type of the first search condition group,
	 * appending it when type is past the end
	 */
	boolean set(JetUQuery qry,String field1,String Operator, 
            String field2,String contians,int type)
	{
		boolean bFlag=false;
		if(qry!=null)
		{
			RptPsqlQuery qryPsql =qry.getPsqlQuery(); 
			// Ensures that an empty first group exists, so element 0 can be read below.
			if(qryPsql.vSCGrps==null)
			{
				qryPsql.vSCGrps=new Vector();
				qryPsql.vSCGrps.addElement(new Vector());
			}
			else if(qryPsql.vSCGrps.size()==0)
			{
				qryPsql.vSCGrps.addElement(new Vector());
			}
			Vector scGrp ;			
			if(qryPsql.vSCGrps.size()>0)
			{
				    
					 scGrp=(Vector)qryPsql.vSCGrps.elementAt(0); 
				
			 }
			else
			{
				scGrp=new Vector();
				qryPsql.vSCGrps.addElement(scGrp);
			}
			
			// type selects a slot in the first group. For example, with 2 conditions, type 1
			// replaces the second one and type 5 appends a third. A negative type changes nothing
			// except the empty group that may have been created above.
			if(type>=0){				
				
				   if(type<scGrp.size())
				   {
					   scGrp.setElementAt(new  String[]{field1,Operator,field2,contians},type);
				   }
				   else
				   {
					   scGrp.addElement(new  String[]{field1,Operator,field2,contians});
				   }
			
				qryPsql.setResolved(false);
				qryPsql.resolveAll(qry.getDatabase().getUniverse());
				checkParam(qry,2);
				bFlag=true;
			}
		    else
		    { 			
			    	setError("set(\""+contians+"\",\""+field1+"\",\""+Operator+"\",\""+field2+"\"):void qryName.");
			}
		}
		else
		{ 			
		    	setError("set(\""+contians+"\",\""+field1+"\",\""+Operator+"\",\""+field2+"\"):void qryName.");
		}
		
		return bFlag;
	}
	
	/**
	 * @param qry
	 * @param tableName tableName of the add oprand
	 * @param columnName columnName of the add oprand
	 * @param expression
	 * @param index the position of the condition to replace; a negative or
	 * 				out-of-range index appends the expression.
	 * @return
	 */
	boolean set(JetUQuery qry,String tableName,
            String columnName,String expression,int index)
    {
	    // Unlike the four-argument QBE setter, this one performs no duplicate check.
	    boolean bFlag=false;	   
	    PsqlSelColumn  selCol;
		if(qry!=null)
		{
		
		     if(tableName==null||columnName==null)
		     {
		    	 setError("set(\""+tableName+"\",\""+columnName+"\",\""
		    				+expression+"\",\""+index+"\")"+":void QBE info.");
		    	
		    	 
		     }
		     else
		     {  
		    	 RptPsqlQuery psqlQry=qry.getPsqlQuery();		    
		    	 Vector vSelCol=psqlQry.getSelColsVector();
		    	 int len=vSelCol.size();
		    	 while(--len>=0)
		    	 {
		    		
		    		 selCol=(PsqlSelColumn)vSelCol.elementAt(len);		    		
		    		 if(selCol.isCompCol())
		    		 {
		    			
		    			if((selCol.getName()).equalsIgnoreCase(columnName))
		    			{
		    				// A replacement returns at the first matching column without
		    				// re-resolving the query. The append path, by contrast, continues to
		    				// every other matching column.
		    				if(index>=0 && index< selCol.getConditionsVector().size()){
		    					/**
		    					 * time to replace the condition string as instructed.
		    					 */
		    					selCol.vConditions.setElementAt(expression,index);
		    					checkParam(qry,2);
			    				return true;
		    				}
		    				selCol.vConditions.addElement(expression);		    				
		    				bFlag=true;		    				
		    			}
		    		}
		    		else if((selCol.getTableName()).equalsIgnoreCase(tableName)
		    				   &&((selCol.getName()).equalsIgnoreCase(columnName)))
		    		{
		    			if(index>=0 && index< selCol.getConditionsVector().size()){
	    					/**
	    					 * time to replace the condition string as instructed.
	    					 */
	    					selCol.vConditions.setElementAt(expression,index);
	    					checkParam(qry,2);
		    				return true;
	    				}
		    			selCol.vConditions.addElement(expression);			    			
		    			psqlQry.setResolved(false);
		    			psqlQry.resolveAll(qry.getDatabase().getUniverse());
		    			checkParam(qry,2);
		    			bFlag=true;
		    		}
		    	 }
		     }
		}
	   	else
	   	{
	   		setError("set(\""+tableName+"\",\""+columnName+"\",\""
    					+expression+"\",\""+index+"\")"+":void query Name.");
	   	}
	   	return bFlag;
    }
	public boolean set(String pathName,ParameterInfo ppinfo){
		clearMsg();
		JetUUniverse.setUniverse(this.S);
		JetObject qry=getObj(pathName);
		if(qry!=null){
			// Only handles that getObj resolves reach the shared setter. Any other handle is
			// reported as illegal.
			return set(qry,ppinfo);
		}else{
			setError("set parameter info error: illegal handle "+pathName);			
			return false;
		}	
	}
	boolean set(JetObject qry, ParameterInfo ppinfo){
		boolean bFlag=false;
		// A handle that is not a JetUParameter returns false without recording an error.
		if(qry!=null&&qry instanceof JetUParameter)
		  {
			Vector vList=new Vector();
			Vector constrains=new Vector();
		    for(int i=0;i<ppinfo.C;i++){
		    	vList.add(ppinfo.I[i]);
		    }
		    // The constraint list always holds exactly two entries.
		    for(int i=0;i<2;i++){
		    	constrains.add(ppinfo.Z[i]);
		    }
		   
		    ParamDesc pInfo=new ParamDesc(ppinfo.getName(),ppinfo.getType(),ppinfo.getPrompt(),constrains,vList,
					                      ppinfo.getFormat(),1,ppinfo.getIndex());
		    
		    pInfo.setWhenOutOfRange(1);
		    // If checkParam(ppinfo) fails, nothing is applied and the method returns false.
		    if(checkParam(ppinfo)){
		    	((JetUParameter)qry).setParameter(pInfo);
		    	// rename only when the new name is free or already this parameter's name
		    	if(!((JetUParameter)qry).getDatabase().IsMappingNameExist(ppinfo.getName())||(((JetUParameter)qry).getResourceName()).equalsIgnoreCase(ppinfo.getName()))
		    		((JetUParameter)qry).setResourceName(ppinfo.getName());
		       ((JetUParameter)qry).InitAfterCreate();
		       
		       
		       // InitAfterCreate runs after setParameter whether or not the resource name was
		       // changed.
		       bFlag=true;
		    }		    	
		}
		
		return bFlag;		
	}
	
}
