package jet.api;
import java.util.Vector;
import jet.controls.JetObject;
import jet.universe.JetUDBTreeNode;
import jet.universe.JetUDatabase;
import jet.universe.JetUField;
import jet.universe.JetUJDBCConnection;
import jet.universe.JetUQuery;
import jet.universe.JetUTableView;
import jet.universe.JetUUniverse;
import jet.universe.psql.RptPsqlQuery;
import jet.universe.psql.RptPsqlTools;
import toolkit.db.PsqlJoin;
import toolkit.db.PsqlSelColumn;
import toolkit.db.PsqlTable;
import toolkit.db.PsqlUnion;

/**
 * Edits queries in the universe S. Each operation returns true only when it changed the query, and
 * records why through setError otherwise.
 */
public class CatalogAPI extends API {
    JetUUniverse S;

    /* remove a selected column from a query */
    boolean delete(JetObject jo,String tableName,String fieldName){
	boolean found=false;
	if(jo!=null){
	    if(jo instanceof JetUQuery){
		RptPsqlQuery psqlQuery=((JetUQuery)jo).getPsqlQuery();
		Vector v = psqlQuery.getSelColsVector();
		PsqlSelColumn pColumn=null;
		// Scans from the end and stops at the first hit, so if several selected columns share the
		// table and field name, the one with the highest index is removed. Both names compare
		// ignoring case.
		for(int i=v.size()-1;i>=0;i--){
		    PsqlSelColumn tempP = (PsqlSelColumn)v.elementAt(i);
		    if(tempP.getName().equalsIgnoreCase(fieldName) && tempP.getTableName().equalsIgnoreCase(tableName)){
			pColumn=tempP;
			break;
		    }
		}
		if(pColumn==null){
		    setError("delete("+"\""+tableName+"\""+","+"\""+fieldName+"\""+")"+":"+
			  "table "+"\""+tableName+"\""+"does not have column "+"\""+fieldName+"\"");
		    return found;
		}
		// A column the query refuses to drop is reported through I, not setError, and nothing is
		// changed.
		if(!psqlQuery.canRemove(pColumn)){
		    I("delete("+"\""+tableName+"\""+","+"\""+fieldName+"\""+")"+":"+
		      "column "+"\""+fieldName+"\""+" can not be deleted");
		    return found;
		}
		psqlQuery.removeQueryField(pColumn);
		((JetUQuery)jo).setPsqlQuery(psqlQuery);
		// The query is marked unresolved before resolveAll, because the column set has changed.
		psqlQuery.setResolved(false);
		psqlQuery.resolveAll(((JetUQuery)jo).getDatabase().getUniverse());
		// Called after each successful change.
		checkParam(jo,2);
		return true;
	    }
	    setError("delete("+"\""+tableName+"\""+","+"\""+fieldName+"\""+")"+":"+
		  "void qryName.");
	}else
	    setError("delete("+"\""+tableName+"\""+","+"\""+fieldName+"\""+")"+":"+
		  "void qryName.");
	return found;
    }

    public boolean delete(String qryName,String tableFrom,String columnFrom,String operator,String tableTo,String columnTo){
	clearMsg();
	// Every public entry clears messages and makes S the current universe before any lookup.
	// Without a data source name, lookups go through S.getDatabase().
	JetUUniverse.setUniverse(S);
	return delete(S.getDatabase().GetQueryByResourceName(qryName),tableFrom,columnFrom,operator,tableTo,columnTo);
    }

    public boolean delete(String dsName,String qryName,String tableFrom,String columnFrom,String operator,String tableTo,String columnTo){
	clearMsg();
	JetUUniverse.setUniverse(S);
	// Named variants resolve the data source through addField(dsName, S). A null result leaves the
	// query null, and the inner method reports that.
	JetUDatabase d=addField(dsName , S);
	JetUQuery qry=null;
	if(d!=null)
	    qry=d.GetQueryByResourceName(qryName);
	return delete(qry,tableFrom,columnFrom,operator,tableTo,columnTo);
    }

    boolean delete(JetObject jo,String tableFrom,String columnFrom,String operator,String tableTo,String columnTo){
	boolean found=false;
	if(jo!=null){
	    if(jo instanceof JetUQuery){		
		JetUQuery qry = (JetUQuery) jo;		
		if(tableFrom!=null&&columnFrom!=null&&tableTo!=null&&columnTo!=null&&operator!=null){
		    RptPsqlQuery psqlQuery=qry.getPsqlQuery();	
		    Vector jVector = psqlQuery.getPsqlJoinsVector();	
		    // All five parts must match, ignoring case. Only one join is removed: the matching
		    // join with the highest index.
		    for(int i=jVector.size()-1;i>=0;i--){
			PsqlJoin tempJoin=(PsqlJoin)jVector.elementAt(i);
			if(tempJoin.getTableFrom().getName().equalsIgnoreCase(tableFrom)&&
			   tempJoin.getColumnFrom().getName().equalsIgnoreCase(columnFrom)&&
			   tempJoin.getTableTo().getName().equalsIgnoreCase(tableTo)&&
			   tempJoin.getColumnTo().getName().equalsIgnoreCase(columnTo)&&
			   tempJoin.getOperator().equalsIgnoreCase(operator)){
			    // The joins vector is edited in place and then stored back on the query.
			    jVector.removeElementAt(i);	
			    psqlQuery.setPsqlJoinsVector(jVector);
			    checkParam(jo,2);			    
			    found=true;
			    break;
			}
		    }
		    if(!found)
			setError("delete("+"\""+qry.getResourceName()+"\""+","+
			      "\""+tableFrom+"\""+","+"\""+columnFrom+"\""+","+"\""+operator+"\""+","+
			      "\""+tableTo+"\""+","+"\""+columnTo+"\""+")"+":"+
			      "this query does not have a join matching this join info.");
		}else{
		    setError("delete("+"\""+qry.getResourceName()+"\""+","+
			  "\""+tableFrom+"\""+","+"\""+columnFrom+"\""+","+"\""+operator+"\""+","+
			  "\""+tableTo+"\""+","+"\""+columnTo+"\""+")"+":"+
			  "void join info.");
		}
	    }else{
		// Any non-null object that is not a JetUQuery must be a JetUDBTreeNode, or this cast
		// throws ClassCastException.
		String qryName = ((JetUDBTreeNode)jo).getResourceName();
		setError("delete("+"\""+qryName+"\""+","+
		      "\""+tableFrom+"\""+","+"\""+columnFrom+"\""+","+"\""+operator+"\""+","+
		      "\""+tableTo+"\""+","+"\""+columnTo+"\""+")"+":"+
		      "void qryName.");
	    }
	}else
	    setError("delete("+"\""+tableFrom+"\""+","+"\""+columnFrom+"\""+","+"\""+operator+"\""+","+
		  "\""+tableTo+"\""+","+"\""+columnTo+"\""+")"+":"+
		  "void qryName.");
	
	return found;
    }
    /**
     * A null query returns false here without setting an error.
     */
    boolean delete(JetObject jo , String tableName , String fieldName , String conditionName){
	boolean found = false;
	if(jo!=null){
	    if(jo instanceof JetUQuery){
		if(tableName==null||fieldName==null){
		    String qryName = ((JetUDBTreeNode)jo).getResourceName();
		    setError("delete("+"\""+qryName+"\""+","+
			  "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+conditionName+"\""+")"+":"+
			  "void QBE condition info.");		    		
		}else{			
		    JetUQuery tempQry=(JetUQuery)jo;
		    RptPsqlQuery psqlQuery=tempQry.getPsqlQuery();
		    Vector v = psqlQuery.getSelColsVector();
		    PsqlSelColumn pColumn;		
		    for(int i=v.size()-1;i>=0;i--){
			pColumn = (PsqlSelColumn)v.elementAt(i);		
			if(pColumn.getTableName().equalsIgnoreCase(tableName)&&	
			   pColumn.getName().equalsIgnoreCase(fieldName)){
			    // Null condition entries are skipped, and a null conditionName never matches. Only
			    // one condition is removed, after which the outer loop stops too.
			    for(int k = pColumn.getConditionsVector().size()-1;k>=0;k--){
				String temp = (String)pColumn.getConditionsVector().elementAt(k);
				if(temp!=null&&temp.equalsIgnoreCase(conditionName)){				
				    pColumn.getConditionsVector().removeElementAt(k);
				    psqlQuery.setResolved(false);
				    psqlQuery.resolveAll(tempQry.getDatabase().getUniverse());
				    found=true;
				    checkParam(jo,2);
				    break;
				}
			    }
			}
			if(found)
			    break;
		    }
		    if(!found){
			String qryName = ((JetUDBTreeNode)jo).getResourceName();
			setError("delete("+"\""+qryName+"\""+","+
			      "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+conditionName+"\""+")"+":"+
			      "this query does not have a QBE condition matching this info.");		    		
		    }		    
		}
	    }else{
		String qryName = ((JetUDBTreeNode)jo).getResourceName();
		setError("delete("+"\""+qryName+"\""+","+
		      "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+conditionName+"\""+")"+":"+
		      "void qryName.");
	    }
	}
	return found;
    }
    
    /**
     * The query is looked up on the universe itself rather than on S.getDatabase().
     */
    public boolean delete(String qryName,String tableName,String fieldName,String conditionName){
	clearMsg();
	JetUUniverse.setUniverse(S);
        JetUQuery qry = S.GetQueryByResourceName(qryName);
	if(qry==null){
	    setError("delete("+"\""+qryName+"\""+","+
		  "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+conditionName+"\""+")"+":"+
		  "void qryName.");
	    return false;
	}    
	return delete(qry,tableName,fieldName,conditionName);	    
    }
    
    /**
     * Unlike the other variants, a missing data source and a missing query get separate error
     * messages.
     */
    public boolean deleteQBE(String dsname,String qryName,String tableName,String fieldName,String conditionName){
	clearMsg();
	JetUUniverse.setUniverse(S);
	JetUDatabase d=addField(dsname , S);
	JetUQuery qry=null;
	if(d!=null){
	     qry = d.GetQueryByResourceName(qryName);
	    if(qry==null){
	    
		setError("delete("+"\""+dsname+"\""+","+"\""+qryName+"\""+","+
		      "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+conditionName+"\""+")"+":"+
		      "void qryName.");
		return false;
	    }    
	    else
		return delete(qry,tableName,fieldName,conditionName);
	}else{
	    setError("delete("+"\""+dsname+"\""+","+"\""+qryName+"\""+","+
		  "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+conditionName+"\""+")"+":"+
		  "void dataSourceName.");
	    return false;
	}
    }

    boolean delete(JetObject jo , String tableName , 
				      String fieldName , String operator , String value){
	boolean found=false;
	if(jo!=null){
	    if(jo instanceof JetUQuery){
		JetUQuery qry=(JetUQuery)jo;
		RptPsqlQuery psqlQuery=qry.getPsqlQuery();
		// Only the first group of the converted where expression is searched, so conditions in any
		// later group can't be removed here.
		Vector convertedV=RptPsqlQuery.convertExpression2Vector(psqlQuery.getSearchConditionGroups());
		if(convertedV!=null&&convertedV.size()>0){		
		    Vector newV=(Vector)convertedV.elementAt(0);		
		    String[] temp;
		    for(int i=0;i<newV.size();i++){
			temp=(String[])((String[])newV.elementAt(i));
			// Each entry holds table, field, operator and value in slots 0 to 3. A null slot
			// matches anything, so {"T", null, "=", "5"} matches any field name with the other
			// three equal.
			if((temp[0]==null||temp[0].equalsIgnoreCase(tableName))&&
			   (temp[1]==null||temp[1].equalsIgnoreCase(fieldName))&&
			   (temp[2]==null||temp[2].equalsIgnoreCase(operator))&&
			   (temp[3]==null||temp[3].equalsIgnoreCase(value))){
			    newV.removeElementAt(i);			
			    // The entry is already gone from newV. If rebuilding the expression throws, an
			    // error is recorded, but the query is still re-resolved and true is returned.
			    try{
				psqlQuery.setSearchConditionGroups(RptPsqlQuery.scGroup2scExpression(newV));
			    }catch(Exception e){
				I(e);
				setError("set("+"\""+value+"\""+","+
					              "\""+tableName+"\""+","+"\""+fieldName+"\""+","+"\""+operator+"\""+")"+":"+
					              "void sql statement.");
			    }
			    psqlQuery.setResolved(false);
			    psqlQuery.resolveAll(qry.getDatabase().getUniverse());
			    found=true;
			    checkParam(jo,2);
			    break;
			}
		    }
		}
		if(!found){
		    setError("delete("+"\""+tableName+"\""+","+
			  "\""+fieldName+"\""+","+"\""+operator+"\""+","+
			  "\""+value+"\""+")"+":"+
			  "this query does not have where condition matching this condition info.");
		}
	    }else
		setError("delete("+"\""+tableName+"\""+","+
		      "\""+fieldName+"\""+","+"\""+operator+"\""+","+
		      "\""+value+"\""+")"+":"+
		      "void qryName.");
	}else{
	    setError("delete("+"\""+tableName+"\""+","+
		  "\""+fieldName+"\""+","+"\""+operator+"\""+","+
		  "\""+value+"\""+")"+":"+
		  "void qryName.");
	}
	
	return found;    
    }

    boolean delete(JetObject jo,int conditionIndex){
	boolean found = false;
	if(jo!=null&&jo instanceof JetUQuery){
	    JetUQuery tempQry=(JetUQuery)jo;
	    RptPsqlQuery psqlQuery = tempQry.getPsqlQuery();
	    Vector jVector = psqlQuery.getPsqlJoinsVector();	
	    // The index must be in the range 0 to size-1 of the joins vector. Anything else sets an
	    // error and leaves the joins untouched.
	    if(conditionIndex>=0&&conditionIndex<jVector.size()){
		jVector.removeElementAt(conditionIndex);
		psqlQuery.setPsqlJoinsVector(jVector);
		psqlQuery.setResolved(false);
		psqlQuery.resolveAll(tempQry.getDatabase().getUniverse());
		checkParam(jo,2);
		found=true;
	    }else
		setError("delete("+"\""+tempQry.getResourceName()+"\""+","+
		      "\""+conditionIndex+"\""+")"+":"+
		      "void index.");
	}else
	    setError("delete("+"\""+conditionIndex+"\""+")"+":"+
		  "void qryName.");
	
	return found;
    }

    /****************** U/D/S/SQL Helpers*******************/    
    public boolean delete(String qryName , String tableName , 
				     String fieldName , String operator , String value){
	clearMsg();
	JetUUniverse.setUniverse(S);
        return delete(S.getDatabase().GetQueryByResourceName(qryName),
			tableName,
			fieldName,operator,value);
    }
    public boolean deleteCondition(String dsName,String qryName , String tableName , 
				     String fieldName , String operator , String value){
	clearMsg();
	JetUUniverse.setUniverse(S);
	JetUDatabase d=addField(dsName , S);
	JetUQuery qry=null;
	if(d!=null)
	    qry=d.GetQueryByResourceName(qryName);
	// A missing data source or query returns false here without setting an error.
	if(qry == null){
	    return false;
	}else
	    return delete(qry,tableName,fieldName,
			operator,value);
    }

    public boolean delete(String qryName,UnionInfo ui){
	clearMsg();
	JetUUniverse.setUniverse(S);
	// The union status of ui is passed as the UNION ALL flag.
	return delete(qryName,ui.getQueryName(),ui.getUnionStatus());
    }

    public boolean delete(String dsName,String qryName,UnionInfo ui){
	clearMsg();
	JetUUniverse.setUniverse(S);
	return deleteUnionQuery(dsName,qryName,ui.getQueryName(),ui.getUnionStatus());
    }

    /* remove a UNION statement */
    boolean delete(JetUQuery qry,String unionQueryName , boolean b){
	boolean found = false;
	if(qry!=null){
	    Vector unionV = qry.getPsqlQuery().getUnionVector();
	    for(int i=0;i<unionV.size();i++){
		PsqlUnion tempU = (PsqlUnion)unionV.elementAt(i);
		if(tempU.getUnionQuery().equalsIgnoreCase(unionQueryName)){
		    /* If Union Type Match */
		    if(!(tempU.isUnionAll()^b)){
			unionV.removeElementAt(i);
			found=true;
			checkParam(qry,2);
			break;
		    }
		}
	    }

	    if(!found)
		setError("delete("+"\""+qry.getResourceName()+"\""+","+
		      "\""+unionQueryName+"\""+","+"\""+b+"\""+")"+":"+
		      "this query does not have a union query that matches this union info.");
	}else
	    setError("delete("+"\""+unionQueryName+"\""+","+"\""+b+"\""+")"+":"+
		  "void qryName.");

	return found;	    
    }


    /* deletes union query qryname from UNION group of qry */
    public boolean delete(String qry,String unionQueryName,boolean unionAll){
	clearMsg();
	JetUUniverse.setUniverse(S);
	JetUQuery tempQry=S.getDatabase().GetQueryByResourceName(qry);
	if(tempQry != null )
	    return delete(tempQry,unionQueryName,unionAll);
	else
	    setError("delete("+"\""+qry+"\""+","+
		  "\""+unionQueryName+"\""+","+"\""+unionAll+"\""+")"+":"+
		  "void qryName.");
	return false;
    }

    /**
     * jetServerUrl is used as the data source name, both for addField and for getDatabase. A
     * missing data source or query returns false without an error message.
     */
    public boolean deleteUnionQuery(String jetServerUrl,String qry,String unionQueryName,boolean unionAll){
	clearMsg();
	JetUUniverse.setUniverse(S);
	JetUDatabase d=addField(jetServerUrl , S);
	JetUQuery query=null;
	if(d!=null)
	    query=d.GetQueryByResourceName(qry);
	if(query != null && S.getDatabase(jetServerUrl)!=null)
	    return delete(S.getDatabase(jetServerUrl).GetQueryByResourceName(qry),unionQueryName,unionAll);
	else
	    return false;
    }

    public boolean setQueryTable(String qryName,String tableName,boolean setFieldsOnly){
	clearMsg();
	JetUUniverse.setUniverse(S);
	return set(getDefaultDataSourceName(),S.getDatabase().GetQueryByResourceName(qryName),tableName,setFieldsOnly);
    }

    boolean set(String dsName,JetObject jo,String tableName,boolean setFieldsOnly){
	boolean found=false;
	if(jo!=null){
	    if(jo instanceof JetUQuery){
		JetUQuery query=(JetUQuery)jo;
		RptPsqlQuery psqlQry=query.getPsqlQuery();
		
		Vector v = Z(dsName);
		/* check if table already exists*/		
		Vector tableVector=psqlQry.getPsqlTablesVector();
		int i;
		// A table already in the query, compared ignoring case, is rejected before anything is
		// changed.
		for(i=tableVector.size()-1;i>=0;i--){
		    PsqlTable pTable = (PsqlTable)tableVector.elementAt(i);
		    if(pTable.getName().equalsIgnoreCase(tableName)){
			setError("set("+"\""+tableName+"\""+","+
			      "\""+setFieldsOnly+"\""+")"+":"+
			      "table "+"\""+tableName+"\""+"already exists in the query");
			return found;
		    }
		}
		JetUTableView tableView = null;
		// Elements of v are cast to JetUTableView. If no name matches, tableView stays null.
		for( i=v.size()-1;i>=0;i-- ){
		    JetUTableView tempView = (JetUTableView)v.elementAt(i);
		    if(tempView.getTableName().equalsIgnoreCase(tableName)){
			tableView = tempView;
			break;
		    }
		}

		/* find successfully */
		PsqlTable checkTable = RptPsqlTools.UTableToPsqlTable(tableView , false);
		// A null result is reported as an unknown table name and the query is left untouched.
		if(checkTable!=null){
		    psqlQry.addPsqlTable(checkTable);
		    /* add columns*/		    
		    if(setFieldsOnly){		
			Vector fields = tableView.getFields();
			for( i=0;i<fields.size();i++ ){
			    JetUField tempField = (JetUField)fields.elementAt(i);
			    String fieldName = tempField.getResourceName();
			    PsqlSelColumn pColumn = psqlQry.addUFieldByName(fieldName);
			    pColumn.setMappingName(fieldName);
			}	    
		    }
		    // Called after the table and columns are added and before the query is stored back.
		    C(dsName, psqlQry);		   
		    ((JetUQuery)jo).setPsqlQuery(psqlQry);
		    found=true;
		    checkParam(jo,2);
		}else{
		    setError("set("+"\""+tableName+"\""+","+
			  "\""+setFieldsOnly+"\""+")"+":"+
			  "void table Name.");
		}
	    }else
		setError("set("+"\""+tableName+"\""+","+
		      "\""+setFieldsOnly+"\""+")"+":"+
		      "void query name");
	}else
	    setError("set("+"\""+tableName+"\""+","+
		  "\""+setFieldsOnly+"\""+")"+":"+
		  "void qryName.");
	
	return found;
    }
    public boolean setQueryTable(String jetServerUrl,String qryName,String tableName,boolean setFieldsOnly){
	clearMsg();
	JetUUniverse.setUniverse(S);
	JetUDatabase d=addField(jetServerUrl , S);
	JetUQuery qry=null;
	if(d!=null)
	    qry=d.GetQueryByResourceName(qryName);
	return set(jetServerUrl,qry,tableName,setFieldsOnly);
    }
    public boolean set(String qry,String tableName,String fieldName,boolean setTableOnly){
	clearMsg();
	JetUUniverse.setUniverse(S);
	return set(getDefaultDataSourceName(), S.getDatabase().GetQueryByResourceName(qry),tableName,fieldName,setTableOnly);    
    }
    public boolean set(String jetServerUrl,String qryName,String tableName,String fieldName,boolean setTableOnly){
	clearMsg();
	JetUUniverse.setUniverse(S);
	JetUDatabase d=addField(jetServerUrl , S);
	JetUQuery qry=null;
	if(d!=null)
	    qry = d.GetQueryByResourceName(qryName);
	return set(jetServerUrl,qry,tableName,fieldName,setTableOnly);    
    }

    boolean set(String dsName,JetObject jo,String tableName , String fieldName,boolean setTableOnly){
	boolean found=false;
	if(jo!=null){
	    if(jo instanceof JetUQuery){
		
		JetUQuery qry=(JetUQuery)jo;
		RptPsqlQuery psqlQry=qry.getPsqlQuery();
		Vector fieldVector=psqlQry.getSelColsVector();
	    
		// With setTableOnly true, tableName is ignored and fieldName is added as given, without
		// checking whether it exists or is already selected.
		if(setTableOnly){		
		    PsqlSelColumn pColumn = psqlQry.addUFieldByName(fieldName);
		    pColumn.setMappingName(fieldName);		    
		    qry.setPsqlQuery(psqlQry);	
		    found=true;
		    checkParam(jo,2);
		}else{ 
		    /* get the table */
		    JetUTableView tempView = UTableToPsqlTable(dsName).GetTableOrViewByRealName(tableName);
		    if(tempView!=null){
			PsqlTable checkTable = RptPsqlTools.UTableToPsqlTable(tempView , true);
			/* check if table exists */
			int i;
			boolean tableFound=false;
			for( i=psqlQry.getPsqlTablesVector().size()-1;i>=0;i--){
			    PsqlTable pTable = (PsqlTable)psqlQry.getPsqlTablesVector().elementAt(i);
			    if(pTable.getName().equalsIgnoreCase(tableName)){
				tableFound=true;
				break;
			    }
			}
			// A new table is added before its field is looked up. If the field is unknown, the
			// table stays in the query and false is returned.
			if(!tableFound){
			    psqlQry.addPsqlTable(checkTable);
			    JetUField tempField = tempView.getFieldByFieldName(fieldName);	
			    if(tempField!=null){
				// From here on fieldName is the field's resource name, which becomes the mapping
				// name.
				fieldName=tempField.getResourceName();
				PsqlSelColumn pColumn = psqlQry.addUFieldByName(fieldName);
				pColumn.setMappingName(fieldName);
				qry.setPsqlQuery(psqlQry);				
				found=true;
				checkParam(jo,2);
			    }else{
				setError("set("+"\""+tableName+"\""+","+"\""+fieldName+"\""+","+
				      "\""+setTableOnly+"\""+")"+":"+
				      "void column name \""+fieldName+"\""+".");
			    }
			}else{
			    /* check if field exists */
			    tableFound=false;
			    for( i=fieldVector.size()-1;i>=0;i-- ){
				PsqlSelColumn tempP = (PsqlSelColumn)fieldVector.elementAt(i);		
				if(tempP.getName().equalsIgnoreCase(fieldName) && tempP.getTableName().equalsIgnoreCase(tableName)){
				    tableFound=true;
				    break;
				}		
			    }
			    if(!tableFound){
				JetUField tempField = tempView.getFieldByFieldName(fieldName);	
				if(tempField!=null){
				    fieldName=tempField.getResourceName();
				    PsqlSelColumn pColumn = psqlQry.addUFieldByName(fieldName);
				    pColumn.setMappingName(fieldName);
				    qry.setPsqlQuery(psqlQry);				
				    found=true;
				    checkParam(jo,2);
				}else{
				    setError("set("+"\""+tableName+"\""+","+"\""+fieldName+"\""+","+
					  "\""+setTableOnly+"\""+")"+":"+
					  "void column name \""+fieldName+"\""+".");
				}
			    }else
				setError("set("+"\""+tableName+"\""+","+"\""+fieldName+"\""+","+
				      "\""+setTableOnly+"\""+")"+":"+
				      "field already exists in this query.");
			    
			}
		    }else{
			setError("set("+"\""+tableName+"\""+","+"\""+fieldName+"\""+","+
			      "\""+setTableOnly+"\""+")"+":"+
			      "void table name \""+tableName+"\""+".");	    
		    }
		}
	    }
	}else
	    setError("set("+"\""+tableName+"\""+","+"\""+fieldName+"\""+","+
		  "\""+setTableOnly+"\""+")"+":"+
		  "void qryName .");	    
	return found;
    }

    public boolean set(String qryName,JoinInfo ji){
	return set(qryName,ji.getTableFrom(),ji.getColumnFrom(),ji.getOperator(),ji.getTableTo(),ji.getColumnTo(),ji.isSQL92(),ji.getOuterJoinType());
    }
    public boolean set(String jetServerUrl,String qryName,JoinInfo ji){
	return set(jetServerUrl,qryName,ji.getTableFrom(),ji.getColumnFrom(),ji.getOperator(),ji.getTableTo(),ji.getColumnTo(),ji.isSQL92(),ji.getOuterJoinType());
    }

    /* define a join in a query*/
    public boolean set(String qryName,String tableFrom,String columnFrom,String operator,String tableTo,String columnTo){
	clearMsg();
	JetUUniverse.setUniverse(S);
	// This public join variant always passes isSQL92 true and outer join type 0.
	return set(S.getDatabase().GetQueryByResourceName(qryName),tableFrom,columnFrom,operator,tableTo,columnTo,true,0);
    }
    
    
    public boolean setJoin(String jetServerUrl,String qryName,String tableFrom,String columnFrom,String operator,String tableTo,String columnTo){
	clearMsg();
	JetUUniverse.setUniverse(S);
	JetUDatabase d=addField(jetServerUrl , S);
	JetUQuery qry=null;
	if(d!=null)
	    qry=d.GetQueryByResourceName(qryName);
	if(qry!=null)
	    return set(qry,tableFrom,columnFrom,operator,tableTo,columnTo,true,0);
	else
	    return false;
    }
    
    
    public boolean setDistinctQuery(String jetServerUrl,String qryName,boolean b){
	clearMsg();
	JetUUniverse.setUniverse(S);
	JetUDatabase d=addField(jetServerUrl , S);
	JetUQuery query = null;
	// DISTINCT is only set for data sources with a JDBC connection. Any other connection, or a
	// missing data source, is reported as a void datasource name. No checkParam call follows.
	if(d!=null&&d.getConnection() instanceof JetUJDBCConnection){
	    query = d.GetQueryByResourceName(qryName);
	    if (query!=null){
		query.getPsqlQuery().setDistinct(b);
		return true;
	    }else{
		setError("setDistinctQuery("+"\""+jetServerUrl+"\""+","+
		      "\""+qryName+"\""+",\""+b+"\""+")"+
		      ":"+"void query name.");
	    }
	}else{
	    setError("setDistinctQuery("+"\""+jetServerUrl+"\""+","+
		  "\""+qryName+"\""+",\""+b+"\""+")"+
		  ":"+"void datasource name.");
	}
	return false;
    }
    
 
}
