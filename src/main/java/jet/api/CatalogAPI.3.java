package jet.api;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;
import jet.universe.JetUCompColQueryField;
import jet.universe.JetUConnection;
import jet.universe.JetUDatabase;
import jet.universe.JetUFormula;
import jet.universe.JetUJDBCConnection;
import jet.universe.JetUQuery;
import jet.universe.JetUQueryField;
import jet.universe.JetUResourceEntity;
import jet.universe.JetUTableView;
import jet.universe.JetUUniverse;
import jet.universe.psql.RptPsqlQuery;
import jet.universe.psql.RptPsqlTools;
import toolkit.db.ConnectionToolkit;
import toolkit.db.DbTools;
import toolkit.db.PsqlColumn;
import toolkit.db.PsqlFKey;
import toolkit.db.PsqlFKeyCol;
import toolkit.db.PsqlJdbcDSInfo;
import toolkit.db.PsqlJoin;
import toolkit.db.PsqlKeyCol;
import toolkit.db.PsqlSelColumn;
import toolkit.db.PsqlTable;

/**
 * Catalog operations on the universe held in S. Every public method first makes S the current
 * universe, because the universe objects it calls work on the current one. Failures are reported
 * through setError and a null, false or empty result rather than by throwing.
 */
public class CatalogAPI extends API{
    /**
     * catalog extension
     */
    String B = ".cat";

    private static final String BuildDefaultUniverse = "jdbc:odbc:";
    
    /**
     * The universe that all methods of this class read and change.
     */
    JetUUniverse S;

    /**
     * insert a table into catalog and return the QName of this table
     * @param dataSourceName the data source which receives the table
     * @param resourceName the resource name of this table/view.
     * @param catalog If specified, this will retrieve all Tables
     * that are defined in this catalog
     * @param schema If specified, this will retrieve all tables
     * that are defined within schema which match the
     * other  criteria. rtable, IQTables is a table reference.
     * @param tableName If specified, and if rtable is a table , this will retrieve
     * all columns within table tablename which match
     * the other criteria
     * @param type the handle type of the table
     * @param delimiter the delimiter of the data.
     * @return the fully qualified name of this table.
     */
    public String insert(String dataSourceName, String resourceName, String catalog, String schema, String tableName, int type, String delimiter){
        // Clear messages first so that any error left afterwards belongs to this call only.
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUDatabase database = this.addField(dataSourceName, this.S);
        // test if there is a connection now in universe, if not return fail
        JetUJDBCConnection conn = null;
        if(database != null){
            // The connection is looked up only when the data source resolved. It must be a JDBC
            // connection, otherwise conn stays null and the check below rejects the insert.
            conn = this.BuildDefaultUniverse(dataSourceName);
        }
        // upon another resoures with same name
        if(I(dataSourceName, resourceName, S)){
            setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                     + "\"):" + resourceName + " already exists.");
            return null;
        }
        if(conn == null){
            setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                    + "\"):there is no connection in current universe. Please insert a connection first.");
           return null;
       }
        // the tablename is valid or not
        if(DbTools.hasTheStringInVector(tableName, this.TYPE(dataSourceName, true, type))){
            int tableType = 0;
            // Maps the handle type to the table type that TableInfo and the lookup below expect: 2
            // to 1, 3 to 2, 13 to 8, 14 to 4. Any other type records an error but does not return,
            // so the insert goes on with tableType 0.
            switch(type){
                case 2:
                   tableType = 1;
                   break;
                case 3:
                   tableType = 2;
                   break;
                case 13:
                   tableType = 8;
                   break;
                case 14:
                   tableType = 4;
                   break;
                default:
                   setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                           + "\"):void Type " + tableType);
                   break;
            }
            try{
                // read the columns of the table through the connection
                toolkit.db.TableInfo tabInfo = new toolkit.db.TableInfo(catalog, schema, tableName, tableType); 
                // Opening the connection can throw ClassNotFoundException or SQLException. Both
                // are caught below and turned into the same error message.
                Connection con = ConnectionToolkit.getConnection(conn);
                tabInfo.getColumns(con);
                // insert this into catalog
                JetUTableView uTable = conn.addTableView((resourceName==null || resourceName.length() == 0) ? tableName : resourceName, tabInfo, (delimiter == null || delimiter.trim().length() == 0) ? null : new Character(delimiter.charAt(0)));
                if(uTable == null){
                   ConnectionToolkit.freeConnection(con);
                   setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                           + "\"):can not insert table into connection.");
                   return null;                   
                }
                 // set the resource name of uTable if we use a user-defined resource name
                 if(resourceName != null && resourceName.length() > 0) {
                     uTable.setResourceName(resourceName);
                 }else{
                     resourceName = tableName;
                 }
                 // look up the inserted table view by its resource name
                 JetUTableView psqlUTable  = UTableToPsqlTable(dataSourceName).getTableViewsByResourceName(resourceName, tableType);
                 String qualifyName = psqlUTable.getQualifyName();
                 // Register the table under its qualified name before its sub-handles are created.
                 handles.put(qualifyName, psqlUTable);
                 createHandles(psqlUTable, qualifyName);
                 // Give the connection back before the final parameter check, since it is not
                 // needed after this point.
                 ConnectionToolkit.freeConnection(con);
                 this.checkParam(psqlUTable, 0);
                 return qualifyName;
            }
            catch (ClassNotFoundException ex) {
               setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                        + "\"):can not insert table into connection.");
               return null;
            }
            catch (SQLException sql) {
               setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                        + "\"):can not insert table into connection.");
               return null;
               
            }
        }
        else{
            setError("insert(\"" + catalog + "\",\"" + schema + "\",\"" + tableName + "\",\"" + type
                    + "\"):void tablename " + tableName );
            return null;
        }
   }

   /**
    * check whether a formula with this name already exists in the data source
    */
   protected boolean checkFmlName(String dataSourceName, String formulaName){
       JetUUniverse.setUniverse(this.S);
       Vector tmpFormulas = this.S.getFormulasInDatabase(dataSourceName);
       if(tmpFormulas != null && formulaName != null){
           int i = tmpFormulas.size();
           while(--i >= 0){
               if((((JetUFormula)tmpFormulas.elementAt(i)).getResourceName()).equalsIgnoreCase(formulaName)){
                   // hit
                   return true;
               }
           }
       }
       return false;
   }
   /**
    * get the primary keys defined in a table
    * @param resourceName the resourceName of a simple table
    * @return names of the primary key columns
    */
   public String[] getPrimaryKeys(String resourceName){
       // Uses the default data source.
       return getPrimaryKeys(getDefaultDataSourceName(), resourceName);
   }
  /**
   * get the primary keys defined in a table
   * @param resourceName the resourceName of a simple table
   * @return names of the primary key columns
   */
  public String[] getPrimaryKeys(String dataSourceName, String resourceName){
      clearMsg();
      JetUUniverse.setUniverse(this.S);
      JetUConnection conn = UTableToPsqlTable(dataSourceName);
      if(conn != null){
         JetUTableView table = conn.GetTableOrViewByResourceName(resourceName);
         if(table != null){
             PsqlTable psqlt = RptPsqlTools.UTableToPsqlTable(table, true);
             Vector keyCols = psqlt.getPKeyCols();
             String[] primaryKeys = new String[keyCols.size()];
             for(int i=0;i< keyCols.size();i++){
                 primaryKeys[i] = ((PsqlKeyCol)keyCols.elementAt(i)).getName();
             }
             return primaryKeys;
         }
         else{
             return new String[0];
         }
      }
     return new String[0];
   }

   /**
    * get foreign keys of a table
    * @param resourceName the resourceName of a simple table
    * @return names of the foreign keys
    */
   public String[] getForeignKeys(String resourceName){
       // Uses the default data source.
       return getForeignKeys(getDefaultDataSourceName(), resourceName);
   }
   /**
    * get the JDBC connection of a data source, or null if it has none
    */
   private JetUJDBCConnection BuildDefaultUniverse(String dataSourceName){
       if(this.S.getDatabase(dataSourceName) != null){
           JetUConnection c = S.getDatabase(dataSourceName).getConnection();
           return (c instanceof JetUJDBCConnection) ? (JetUJDBCConnection)c : null;
       }
       return null;
   }

  /**
   * get foreign keys of a table
   * @param resourceName the resourceName of a simple table
   * @return foreign keys
   */
  public String[] getForeignKeys(String dataSourceName, String resourceName){
      clearMsg();
      JetUUniverse.setUniverse(this.S);
      JetUJDBCConnection conn = BuildDefaultUniverse(dataSourceName);
      if(conn != null){
         JetUTableView table = conn.GetTableOrViewByResourceName(resourceName);
         if(table != null){
             PsqlTable psqlt = RptPsqlTools.UTableToPsqlTable(table, true);
             try{
                 Connection con = ConnectionToolkit.getConnection(conn);
                 PsqlJdbcDSInfo ds = new PsqlJdbcDSInfo(con, true);
                 ds.updatePKey(psqlt);
                 ConnectionToolkit.freeConnection(con);
             }catch (java.sql.SQLException sqle){
                 I(sqle);
             }catch (ClassNotFoundException cnf){
                 I(cnf);
             }
             Vector keyCols = psqlt.getFKeys();
             String[] forginKeys = new String[keyCols.size()];                       
             for(int i=0; i< keyCols.size(); i++){
                 forginKeys[i] = ((PsqlKeyCol)keyCols.elementAt(i)).getName();         
             }
             return forginKeys;
         }
         else{
             return new String[0];
         }
      }
     return new String[0];
   }

    /**
     * Add foreign key joins to a query based on the tables within that query.
     * @param dataSourceName the data source of the query.
     * @param q a query.
     * @return true if a foreign key join was found.
     */
    boolean C(String dataSourceName, RptPsqlQuery q){
        boolean b = false;
        Vector vTables = q.getPsqlTablesVector();
        Vector vJoins = q.getPsqlJoinsVector();
        updatePFKeys(vTables, BuildDefaultUniverse(dataSourceName));
        if(vTables.size() > 1){        
            for(int i = 0 ; i < vTables.size() ; ++i){             // scan all tables pointed to the current table.             
                PsqlTable t = (PsqlTable) vTables.elementAt(i); 
                Vector vFKeys = t.getFKeys();
                if(!(vFKeys.isEmpty())){
                    for(int j = 0 ; j < vFKeys.size() ; ++j){  // each foreign key of this table.
                        PsqlFKey fk = (PsqlFKey) vFKeys.elementAt(j); 
                        Vector vTmpTables = addDatabase(vTables, fk.pkqlf, fk.pkowner, fk.pkname);
                        if((vTmpTables != null) && (!vTmpTables.isEmpty())){
                            for(int k = 0 ; k < vTmpTables.size() ; ++k){ // each tmp table.
                                PsqlTable tt = (PsqlTable) vTmpTables.elementAt(k);
                                // A candidate table with the same name as t (ignoring case) ends
                                // the scan for this key. This way a table is never joined to
                                // itself.
                                if(tt.getName().equalsIgnoreCase(t.getName())) break;
                                else{
                                    Vector vFKeyCol = fk.getKeyColsVector();
                                    for(int l = 0 ; l < vFKeyCol.size() ; ++l){ // each colomn for foreign key
                                        PsqlFKeyCol fkcol = (PsqlFKeyCol) vFKeyCol.elementAt(l);
                                        String pKeyColName = fkcol.getPKColName();
                                        PsqlColumn srcC = t.getColumnByName(fkcol.getFKColName());
                                        PsqlColumn destC = tt.getColumnByName(pKeyColName);
                                        if(addDetail(srcC, destC)){
                                            try{
                                                PsqlJoin psqlJoin = new PsqlJoin(q.getPsqlTablesVector(), t, tt, srcC, destC,"=");
                                                // The join is appended only when
                                                // addDetailInformation returns false. b is still set
                                                // either way.
                                                if(!addDetailInformation(vJoins, psqlJoin)){
                                                        vJoins.addElement(psqlJoin);
                                                }
                                                b = true;
                                            }catch(Exception e){
                                                I(e);
                                            }
                                        }
                                    }
                                }
                            }
                        } else break;
                    }
                }
            }
        }
        // The join vector is written back even when nothing was added.
        q.setPsqlJoinsVector(vJoins);
        return b;
    }

    /**
     * insert a computed column into the query and return the QName of this computed column
     * @param queryName the resource name of the query which add the computed column
     * @param colName the resource name of the computed column which add to the query
     * @param expression the expression for computint the column
     * @return the fully qualified name of the computed column
     */
    public String insertCompCol(String queryName, String colName, String expression){
        return insertCompCol(getDefaultDataSourceName(), queryName, colName, expression);
    }

    /**
     * insert a computed column into the query and return the QName of this computed column
     * @param dataSourceName the resource name of the universe
     * @param queryName the resource name of the query which add the computed column
     * @param colName the resource name of the computed column which add to the query
     * @param expression the expression for computint the column
     * @return the fully qualified name of the computed column
     */
    public String insertCompCol(String dataSourceName, String queryName, String colName, String expression){
        clearMsg();
        JetUUniverse.setUniverse(this.S);
        JetUDatabase database = null; 
        // A null or empty data source name selects the universe's default database.
        if(dataSourceName == null || dataSourceName.length() == 0){
            database = this.S.getDatabase();
        }else{
           database=this.S.getDatabase(dataSourceName);
        }
        if(database == null){
            setError("insertCompCol(" + dataSourceName + "," + queryName + "," + colName + "," + expression + "):invalid query name.");
            return null;
        }
        JetUQuery query = database.GetQueryByResourceName(queryName);
        if(query != null){
            if(!I(B(query), colName)){
                I(query, colName, expression);
                // Re-read the field after adding it, so that the qualified name comes from the
                // query.
                JetUResourceEntity field = query.getFieldByResourceName(colName);
                if(field != null){
                    // The handle of a computed column maps to its owning query, not to the field.
                    handles.put(field.getQualifyName(), query);
                    this.checkParam(query, 2);
                    return field.getQualifyName();
                }
            }
            else{// columName exist
                setError("insertCompCol(" + queryName + "," + colName + "," + expression + "):" + colName + " already exists.");
            }
        }
        else{
            setError("insertCompCol(" + queryName + "," + colName + "," + expression + "):invalid query name.");
        }
        return null;
    }

    /**
     * @param query a query
     * @param colName the resource name of the computed column which add to the query
     * @param expression the expression for computint the column
     */
    void I(JetUQuery query, String colName, String expression){
        PsqlSelColumn col = new PsqlSelColumn(null, colName, -1, "", 0, 0, 0, 0, 0, "");
        col.setCompCol(true);
        col.setName(colName);
        col.setExpressionOfCompCol(expression);
        col.isTypeSet = false;
        
        query.addField(col);
        query.getPsqlQuery().vSelCols.addElement(col);    
    }

    /**
     * delete a computed column from a query
     * @param queryName the resource name of the query which add the computed column
     * @param colName the resource name of the computed column which add to the query
     * @return false if fail, true if success.
     */
    public boolean deleteCompCol(String queryName, String colName){
        return deleteCompCol(getDefaultDataSourceName(), queryName, colName);
    }

    /**
     * delete a computed column from a query
     * @param dataSourceName the resource name of the universe
     * @param queryName the resource name of the query which add the computed column
     * @param colName the resource name of the computed column which add to the query
     * @return false if fail, true if success.
     */
    public boolean deleteCompCol(String dataSourceName, String queryName, String colName){
        clearMsg();
        JetUUniverse.setUniverse(this.S);
        JetUDatabase database = null;

        if((dataSourceName == null) || (dataSourceName.length() == 0)){
            database = this.S.getDatabase();
        }
        else{
           database=this.S.getDatabase(dataSourceName);
        }

        if(database == null){
            setError("deleteCompCol(" + dataSourceName + "," + queryName + "," + colName + "):invalid data source name.");
            return false;
        }
        
        JetUQuery query = database.GetQueryByResourceName(queryName);
        if(query != null){
            JetUResourceEntity field =  query.getFieldByResourceName(colName);
            if(field != null){
                // Take the qualified name before the field is removed, because it is the key of
                // the handle that must be dropped.
                String qualifyName = field.getQualifyName();
                I(query, colName);
                this.handles.remove(qualifyName);
                this.checkParam(query, 2);
                return true;
            }
            else{
                setError("deleteCompCol(" + queryName + "," + colName + "):invalid column name.");
                return false;
            }
        }
        else{
            setError("deleteCompCol(" + queryName + "," + colName + "):invalid query name.");
            return false;
        }
    }

    /**
     * remove a computed column from a query
     * @param query a query
     * @param colName the resource name of the computed column which add to the query
     */
    void I(JetUQuery query, String colName){
        Vector uQuerFileds = query.getFields();
        for(int i=0; i<uQuerFileds.size(); i++){
            JetUQueryField field = (JetUQueryField)uQuerFileds.elementAt(i);
            if(field instanceof JetUCompColQueryField){
               if(field.getResourceName().equalsIgnoreCase(colName)){ // resource name of computed column
                    // Fetch the select column before the field is removed, so the matching entry
                    // can still be taken out of vSelCols.
                    PsqlSelColumn col = field.getPsqlSelColumn();
                    query.removeField(field);
                    // remove col from query
                    query.getPsqlQuery().vSelCols.removeElement(col);
                    // Stop right after removing, because the vector being scanned has just
                    // changed.
                    break;
               }
            }
        }
    }

    /**
     * set a computed column in a query
     * @param queryName the resource name of the query which set the computed column
     * @param colName the resource name of the computed column
     * @param expression the expression to be set
     * @return false on fail. true on success.
     */
    public boolean setCompCol(String queryName, String colName, String expression){
        return setCompCol(getDefaultDataSourceName(), queryName, colName, expression);
    }

    /**
     * set a computed column in a query
     * @param dataSourceName the resource name of the universe which set the computed column
     * @param queryName the resource name of the query which set the computed column
     * @param colName the resource name of the computed column
     * @param expression the expression to be set
     * @return false on fail. true on success.
     */
    public boolean setCompCol(String dataSourceName, String queryName, String colName, String expression){
        clearMsg();
        JetUUniverse.setUniverse(this.S);
        JetUDatabase database = null;

        if(dataSourceName == null || dataSourceName.length() == 0){
            database = this.S.getDatabase();
        }
        else{
           database=this.S.getDatabase(dataSourceName);
        }

        if(database == null){
            setError("setCompCol(" + dataSourceName + "," +queryName + "," + colName + "):void data source name.");
            return false;
        }
        
        JetUQuery query = database.GetQueryByResourceName(queryName);
        if(query != null){
            JetUResourceEntity field =  query.getFieldByResourceName(colName);
            if(field != null){
                // Z returns false without an error message when colName names a field that is not
                // a computed column.
                return Z(query, colName, expression);
            } 
            else{
                setError("setCompCol(" + queryName + "," + colName + ", " + expression + "):invalid column name.");
                return false;
            }
        }// end if
        else{
            setError("setCompCol(" + queryName + "," + colName + ", " + expression + "):invalid query name.");
            return false;
        }
    }

    /**
     * set a computed column in a query
     * @param query a query
     * @param colName the resource name of the computed column
     * @param expression the expression to be set
     * @return false on fail. true on success.
     */
    boolean Z(JetUQuery query, String colName, String expression){
        Vector uQuerFileds = query.getFields();
        for(int i=0; i<uQuerFileds.size(); i++){
            JetUQueryField field = (JetUQueryField)uQuerFileds.elementAt(i);
            if(field instanceof JetUCompColQueryField){
                if(field.getResourceName().equalsIgnoreCase(colName)){ // resource name of computed column
                    field.getPsqlSelColumn().setExpressionOfCompCol(expression);
                    this.checkParam(query, 2);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * insert a query into catalog and return the QName of this query "
     * @param queryName the resource name of this query.
     */
    public String insert(String queryName, QueryFieldInfo fieldInfo,
                       QueryJoinInfo joinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo){
        // Uses the default data source.
        return insert(getDefaultDataSourceName(), queryName, fieldInfo, joinInfo, queryQBEInfo, queryAndInfo);
    }
   /**
    * insert a query into catalog and return the QName of this query "
    * @param dataSourceName the resource name of the data source which will contain the query,
    * if this parameter is null, use default data source.
    * @param queryName the resource name of this query.
    */
   public String insert(String dataSourceName, String queryName, QueryFieldInfo fieldInfo,
                       QueryJoinInfo joinInfo, QueryQBEInfo queryQBEInfo, QueryAndInfo queryAndInfo){
        clearMsg();
        JetUUniverse.setUniverse(this.S);
        // add a DataSource for current universe system if having not it
        JetUDatabase database = this.addField(dataSourceName, this.S);
        if(database == null){
            setError("insert(" + dataSourceName + "," +queryName  + "\" queryFieldInfo, queryJoinInfo, queryQBEInfo, queryAndInfo \"):" +
                     "void data source name");
            return null;
        }

        if(database.getQueriableByResourceName(queryName) != null){
            // the same name of this query has existed in the catalog
            setError("insert(" + queryName  + "\" queryFieldInfo, queryJoinInfo, queryQBEInfo, queryAndInfo \"):" +
                     "query \"" + queryName  + "\"has exist in the catalog");
             return null;
        }

        if(this.UTableToPsqlTable(dataSourceName) == null){
            setError("insert(" + queryName  + "\" queryFieldInfo, queryJoinInfo, queryQBEInfo, queryAndInfo \"):" +
                     "there is no a connection in current universe. Please insert a connection first." );
             return null;
        }

        if(fieldInfo == null){
            setError("insert(" + queryName  + "\" queryFieldInfo, queryJoinInfo, queryQBEInfo, queryAndInfo \"):" +
                     "user must specify tables and fields in queryFieldInfo ");
             return null;
        }

        // build the new query
        JetUQuery query = this.I(dataSourceName, queryName, fieldInfo, joinInfo, queryQBEInfo, queryAndInfo, null);
        if(query == null){
            return null;
        }
        // The query is added to the database before its handle is registered under its qualified
        // name.
        database.addQuery(query);
        handles.put(query.getQualifyName(), query);
        this.checkParam(query, 0);
        return query.getQualifyName();
   }

}
