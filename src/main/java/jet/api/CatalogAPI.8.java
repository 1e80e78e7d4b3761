package jet.api;
import java.util.Vector;
import jet.controls.JetObject;
import jet.dataengine.xml.MetadataContainerImpl;
import jet.universe.JetUConnection;
import jet.universe.JetUDatabase;
import jet.universe.JetUDemandQuery;
import jet.universe.JetUField;
import jet.universe.JetUFileQuery;
import jet.universe.JetUFileQueryField;
import jet.universe.JetUFldQueryField;
import jet.universe.JetUFormula;
import jet.universe.JetUHierDataSource;
import jet.universe.JetUParameter;
import jet.universe.JetUProcField;
import jet.universe.JetUProcedure;
import jet.universe.JetUQuery;
import jet.universe.JetUQueryField;
import jet.universe.JetUSummary;
import jet.universe.JetUTableView;
import jet.universe.JetUUDSField;
import jet.universe.JetUUniverse;
import jet.universe.JetUUserDataSource;
import jet.universe.JetUWherePortion;
import jet.universe.JetUXMLConnection;
import jet.universe.businesslogic.impl.BusinessLogic;
import jet.universe.businesslogic.impl.Category;
import jet.universe.businesslogic.impl.DetailInfo;
import jet.universe.businesslogic.impl.Dimension;
import jet.universe.businesslogic.impl.Hierarchy;
import jet.universe.businesslogic.impl.HierarchyContainerImpl;
import jet.universe.businesslogic.impl.Measure;

/**
 * Catalog lookups on the universe held in S. Each list method returns an empty array rather than
 * null when a database, connection or named object is missing. The loggedUser overloads read from
 * the database that addField gives for loggedUser and S, not from S's default database.
 */
public class CatalogAPI extends API {
    JetUUniverse S;

    String[] C(JetObject qry) {      // Get DB field list for given query 
        String []list = null;
        try {
            if (qry != null ) {
                // qry must be a JetUQuery and every DB field a JetUFldQueryField. Anything else
                // throws ClassCastException, which the catch below turns into an empty array.
                Vector fldList = ((JetUQuery)qry).getDBFields();
                list = new String[fldList.size()];
                // Counting down from list.length fills each index exactly once. With no fields the
                // body never runs.
                for( int i = list.length; --i >= 0; ) 
                    list[i] = ((JetUFldQueryField)fldList.elementAt(i)).getResourceName();
            } else {
                list = new String[0];
                setError("getDBFields(): Illegal qryName .");
            }
        } catch(Exception e) {
            list = new String[0];
            I(e);
        }
        return list;
    }

    /**
    * <p> Returns the list of the formula names the current catalog.</p>
    * @return an array with the current formula names.
    */
    public String[] getFormulae() {
        clearMsg();
        JetUUniverse.setUniverse(S);
        // Requires S and its default database to be non-null; a null at either throws
        // NullPointerException. Every element must be a JetUFormula or the cast throws.
        Vector temp =  S.getDatabase().getFormulas();
        String[] formulae = new String[temp.size()];
        for (int i=formulae.length-1; i>=0; i--) {
            formulae[i] = ((JetUFormula)temp.elementAt(i)).getResourceName();
                        
        }
        return formulae;
    }

    /**
    * <p> Returns the list of the formula names from the current universe for the
    * logged in user.</p>
    * @param loggedUser - name of the logged in user.
    * @return an array with the formula names for the user <b>loggedUser</b> in the current universe.
    */
    public String[] getFormulae(String loggedUser) {
        clearMsg();
        JetUUniverse.setUniverse(S);
        // A null result from addField leaves temp as the empty Vector, so the method returns an
        // empty array instead of failing.
        JetUDatabase db = addField(loggedUser, S);
        Vector temp =  new Vector();
        if (db != null) temp = db.getFormulas();
        String[] formulae = new String[temp.size()];
        for (int i=formulae.length-1; i>=0; i--) {
            formulae[i] = ((JetUFormula)temp.elementAt(i)).getResourceName();
                        
        }
        return formulae;
    }

    /**
    * Returns the summary names in the current universe.
    * @return the summary names in the current universe.
    */
    public String[] getSummaries() {
        clearMsg();
        // Same preconditions as getFormulae: S and its default database must be non-null, and
        // every element must be a JetUSummary.
        Vector temp = S.getDatabase().getSummaries();
        String[] summaries = new String[temp.size()];
        for (int i=summaries.length-1; i>=0; i--) {
            summaries[i] = ((JetUSummary)temp.elementAt(i)).getResourceName();
                        
        }
        return summaries;
    }

    /**
    * Returns the list of the summary names from the current universe for the
    * logged in user.
    * @param loggedUser - name of the logged in user.
    * @return the summary names from the current universe for the user <b>loggedUser</b>.
    */
    public String[] getSummaries(String loggedUser) {
    
        clearMsg();
        JetUDatabase db = addField(loggedUser, S);
        Vector temp = new Vector();
        if (db != null) temp = db.getSummaries();
        String[] summaries = new String[temp.size()];
        for (int i=summaries.length-1; i>=0; i--) {
            summaries[i] = ((JetUSummary)temp.elementAt(i)).getResourceName();
                        
        }
        return summaries;
    }

    /**
    * Returns the list of the SQL query names in the current universe.
    * @return an array of the all defined SQL query names in the current universe.
    */
    public String[] getSQLs() {
        String[] SQLs;
        JetUUniverse.setUniverse(S);
        JetUConnection conn = S.getDatabase().getConnection();
        // Without a connection there are no SQL queries to list, so an empty array is returned.
        if (conn != null) {
            Vector temp = conn.getFileQueries();
            SQLs = new String[temp.size()];
            for (int i=SQLs.length-1; i>=0; i--) {
                SQLs[i] = ((JetUFileQuery)temp.elementAt(i)).getResourceName();
                        
            }
            return SQLs;
        }
        SQLs = new String[0];
        return SQLs;
    }

    /**
    * Returns the list of the SQL query names for the specified logged in user in
    * the current universe.
    * @param loggedUser - name of the logged in user.
    * @return an array with the SQL query names in the current universe for the user <b>loggedUser</b>.
    */
    public String[] getSQLs(String loggedUser) {
        String[] SQLs;
        JetUUniverse.setUniverse(S);
        // A null database and a database without a connection both end in the empty array below.
        JetUDatabase db = addField(loggedUser,S);
        JetUConnection conn = null;
        if (db!=null) conn = db.getConnection();
        if (conn != null) {
            Vector temp = conn.getFileQueries();
            SQLs = new String[temp.size()];
            for (int i=SQLs.length-1; i>=0; i--) {
                SQLs[i] = ((JetUFileQuery)temp.elementAt(i)).getResourceName();
                        
            }
            return SQLs;
        }
        SQLs = new String[0];
        return SQLs;
    }

    /**
    * Returns the list of    the specified SQL query's field names in the current universe.
    * @param  sqlName - name of the required SQL query file syntax.
    * @return The array of columns related to the SQL query given by <b>sqlName</b>.
    */
    public String[] getSQLColumns(String sqlName) {
        String[] sqlFlds;
        JetUUniverse.setUniverse(S);
        JetUConnection conn = S.getDatabase().getConnection();
        if (conn != null) {
            // An unknown sqlName gives a null query and so an empty array.
            JetUFileQuery sql = conn.GetFileQueryByResourceName(sqlName);
            Vector sqlFldTemp = null;
            if (sql != null) {
                sqlFldTemp = sql.getChildren();
                for (int i=sqlFldTemp.size()-1; i>=0; i--) {
                    // The scan runs back to front so that a removal only shifts entries already
                    // checked. The removal acts on the Vector that getChildren returned.
                    if (!(sqlFldTemp.elementAt(i) instanceof JetUFileQueryField)) sqlFldTemp.removeElementAt(i);
                }
                // Only JetUFileQueryField entries are left at this point, so the cast below cannot
                // fail.
                sqlFlds = new String[sqlFldTemp.size()];
                for (int i=0; i< sqlFldTemp.size();i++) {
                    // Field names here; getSQLColumnsMap returns resource names and is otherwise
                    // identical.
                    sqlFlds[i] = ((JetUFileQueryField)sqlFldTemp.elementAt(i)).getFldName();
                }
                return sqlFlds;
            } else {
                sqlFlds = new String[0];
                return sqlFlds;
            }
        } else {
            sqlFlds = new String[0];
            return sqlFlds;
        }
    }

    /**
    * Returns the list of    the specified SQL query's field names in the current universe for the user loggedUser.
    * @param loggedUser - the name of the user must be logged in with.
    * @param sqlName - name of the required SQL query file syntax.
    * @return the array of columns related to the SQL query given by <b>sqlName</b> session with the logged user <b>loggedUser</b>.
    */
    public String[] getSQLColumns(String loggedUser, String sqlName) {
        String[] sqlFlds;
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(loggedUser, S);
        JetUConnection conn = null;
        if (db !=null) conn = db.getConnection();
        if (conn != null) {
            JetUFileQuery sql = conn.GetFileQueryByResourceName(sqlName);
            Vector sqlFldTemp = null;
            if (sql != null) {
                sqlFldTemp = sql.getChildren();
                for (int i=sqlFldTemp.size()-1; i>=0; i--) {
                    if (!(sqlFldTemp.elementAt(i) instanceof JetUFileQueryField)) sqlFldTemp.removeElementAt(i);
                }
                sqlFlds = new String[sqlFldTemp.size()];
                for (int i=0; i< sqlFldTemp.size();i++) {
                    sqlFlds[i] = ((JetUFileQueryField)sqlFldTemp.elementAt(i)).getFldName();
                }
                return sqlFlds;
            } else {
                sqlFlds = new String[0];
                return sqlFlds;
            }
        } else {
            sqlFlds = new String[0];
            return sqlFlds;
        }
    }

    /**
    * Returns the list of    the specified SQL query's field resource names in the current universe.
    * @param  sqlName - name of the required SQL query file syntax.
    * @return the array of columns related to the SQL query given by <b>sqlName</b>.
    */
    public String[] getSQLColumnsMap(String sqlName) {
        String[] sqlFlds;
        JetUUniverse.setUniverse(S);
        JetUConnection conn = S.getDatabase().getConnection();
        if (conn != null) {
            JetUFileQuery sql = conn.GetFileQueryByResourceName(sqlName);
            Vector sqlFldTemp = null;
            if (sql != null) {
                sqlFldTemp = sql.getChildren();
                for (int i=sqlFldTemp.size()-1; i>=0; i--) {
                    if (!(sqlFldTemp.elementAt(i) instanceof JetUFileQueryField)) sqlFldTemp.removeElementAt(i);
                }
                sqlFlds = new String[sqlFldTemp.size()];
                for (int i=0; i< sqlFldTemp.size();i++) {
                    // Resource names rather than field names; otherwise identical to
                    // getSQLColumns.
                    sqlFlds[i] = ((JetUFileQueryField)sqlFldTemp.elementAt(i)).getResourceName();
                }
                return sqlFlds;
            } else {
                sqlFlds = new String[0];
                return sqlFlds;
            }
        } else {
            sqlFlds = new String[0];
            return sqlFlds;
        }
    }

    /**
    * Returns the list of    the specified SQL query's field resource names in the current universe for the user loggedUser.
    * @param loggedUser - the name of the user must be logged in with.
    * @param sqlName - name of the required SQL query file syntax.
    * @return the array of columns related to the SQL query given by <b>sqlName</b> session with the logged user <b>loggedUser</b>.
    */
    public String[] getSQLColumnsMap(String loggedUser, String sqlName) {
        String[] sqlFlds;
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(loggedUser, S);
        JetUConnection conn = null;
        if (db !=null) conn = db.getConnection();
        if (conn != null) {
            JetUFileQuery sql = conn.GetFileQueryByResourceName(sqlName);
            Vector sqlFldTemp = null;
            if (sql != null) {
                sqlFldTemp = sql.getChildren();
                for (int i=sqlFldTemp.size()-1; i>=0; i--) {
                    if (!(sqlFldTemp.elementAt(i) instanceof JetUFileQueryField)) sqlFldTemp.removeElementAt(i);
                }
                sqlFlds = new String[sqlFldTemp.size()];
                for (int i=0; i< sqlFldTemp.size();i++) {
                    sqlFlds[i] = ((JetUFileQueryField)sqlFldTemp.elementAt(i)).getResourceName();
                }
                return sqlFlds;
            } else {
                sqlFlds = new String[0];
                return sqlFlds;
            }
        } else {
            sqlFlds = new String[0];
            return sqlFlds;
        }
    }

    /**
    * Returns the list of    the UDS names available in the current universe.
    * @return the array of User Data Source names available in the current universe.
    */
    public String[] getUDSs() {
        String[] UDSs;
        clearMsg();
        JetUUniverse.setUniverse(S);
        Vector temp = S.getDatabase().getDataSources();
        UDSs = new String[temp.size()];
        for (int i=UDSs.length-1; i>=0; i--) {
            UDSs[i] = ((JetUUserDataSource)temp.elementAt(i)).getResourceName();
                       
        }
        return UDSs;
    }

    /**
    * Returns the list of    the UDS names defined for the specified user loggedUser
    * available in the current universe.
    * @param loggedUser - the name of the user must be logged in with.
    * @return the array of User Data Source's names defined for the specified user <b>loggedUser</b> available in the current universe.
    */
    public String[] getUDSs(String loggedUser) {
        String[] UDSs;
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(loggedUser, S);
        Vector temp = new Vector();
        if (db != null) temp = db.getDataSources();
        UDSs = new String[temp.size()];
        for (int i=UDSs.length-1; i>=0; i--) {
            UDSs[i] = ((JetUUserDataSource)temp.elementAt(i)).getResourceName();
                        
        }
        return UDSs;
    }

    /**
    * Returns the list of    the HDS /Hierarchical Data Source/ names available
    * in the current universe for the current user.
    * @return the array of HDS names available for the current user.
    */
    public String[] getHDSs() {
        String[] HDSs;
        clearMsg();
        JetUUniverse.setUniverse(S);
        Vector temp = S.getDatabase().getHierDataSources();
        HDSs = new String[temp.size()];
        for (int i=HDSs.length-1; i>=0; i--) {
            HDSs[i] = ((JetUHierDataSource)temp.elementAt(i)).getResourceName();
                        
        }
        return HDSs;
    }

    /**
    * Returns the list of    the HDS /Hierarchical Data Source/ names defined for the specified user loggedUser
    * available in the current universe.
    * @param loggedUser - the name of the user must be logged in with.
    * @return the array of HDS names defined for the specified user session of the user <b>loggedUser</b>.
    */
    public String[] getHDSs(String loggedUser) {
        String[] HDSs;
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(loggedUser, S);
        Vector temp = new Vector();
        if (db != null) temp = db.getHierDataSources();
        HDSs = new String[temp.size()];
        for (int i=HDSs.length-1; i>=0; i--) {
            HDSs[i] = ((JetUHierDataSource)temp.elementAt(i)).getResourceName();
                        
        }
        return HDSs;
    }

    /**
    * Returns the column names of the given    UDS name in the current universe.
    * @param udsName - the required UDS name.
    * @return the array with the names of UDS columns.
    */
    public String[] getUDSColumns(String udsName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(S);
        // An unknown udsName gives null and an empty array.
        JetUUserDataSource uds = S.getDatabase().getDataSourceByResourceName(udsName);
        if (uds != null) {
            fldsTemp = uds.getChildren();
            // The same back-to-front filter as for SQL queries. Only JetUUDSField children remain,
            // so the cast below cannot fail.
            for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                if (!(fldsTemp.elementAt(i) instanceof JetUUDSField)) fldsTemp.removeElementAt(i);
            }
            Flds = new String[fldsTemp.size()];
            for (int i=0; i<fldsTemp.size(); i++) {
                Flds[i] = ((JetUUDSField)fldsTemp.elementAt(i)).getFldName();
                        
            }
        } else {
            Flds = new String[0];
        }
        return Flds;
    }

    /**
    * Returns the column names of the given    UDS name in the current universe for the user loggedUser.
    * @param loggedUser - the name of the user must be logged in with.
    * @param udsName - the required UDS name.
    * @return the array of UDS columns defined for the specified session of the user <b>loggedUser</b>.
    */
    public String[] getUDSColumns(String loggedUser, String udsName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(loggedUser, S);
        JetUUserDataSource uds = null;
        if (db != null) uds = db.getDataSourceByResourceName(udsName);
        if (uds != null) {
            fldsTemp = uds.getChildren();
            for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                if (!(fldsTemp.elementAt(i) instanceof JetUUDSField)) fldsTemp.removeElementAt(i);
            }
            Flds = new String[fldsTemp.size()];
            for (int i=0; i<fldsTemp.size(); i++) {
                Flds[i] = ((JetUUDSField)fldsTemp.elementAt(i)).getFldName();

            }
        } else {
            Flds = new String[0];
        }
        return Flds;
    }

    /**
    * Returns the column resource names of the given UDS name /User Defined Source/ in the current universe.
    * @param udsName - the required UDS name.
    * @return the array of UDS columns.
    */
    public String[] getUDSColumnsMap(String udsName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUUserDataSource uds = S.getDatabase().getDataSourceByResourceName(udsName);
        if (uds != null) {
            fldsTemp = uds.getChildren();
            for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                if (!( fldsTemp.elementAt(i) instanceof JetUUDSField)) fldsTemp.removeElementAt(i);
            }
            Flds = new String[fldsTemp.size()];
            for (int i=0; i<fldsTemp.size(); i++) {
                Flds[i] = ((JetUUDSField)fldsTemp.elementAt(i)).getResourceName();
                        
            }
        } else {
            Flds = new String[0];
        }
        return Flds;
    }

    /**
    * Returns the column resource names of the given UDS name /User Defined Source/ in the current universe for the specified logged in user.
    * @param loggedUser - the name of the user must be logged in with.
    * @param udsName - the required UDS name.
    * @return the array of UDS columns defined for the specified user <b>loggedUser</b> session.
    */
    public String[] getUDSColumnsMap(String loggedUser, String udsName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(loggedUser, S);
        JetUUserDataSource uds = null;
        if (db != null) uds = db.getDataSourceByResourceName(udsName);
        if (uds != null) {
            fldsTemp = uds.getChildren();
            for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                if (!( fldsTemp.elementAt(i) instanceof JetUUDSField)) fldsTemp.removeElementAt(i);
            }
            Flds = new String[fldsTemp.size()];
            for (int i=0; i<fldsTemp.size(); i++) {
                Flds[i] = ((JetUUDSField)fldsTemp.elementAt(i)).getResourceName();
                        
            }
        } else {
            Flds = new String[0];
        }
        return Flds;
    }

    /**
    * Returns the list of Procedure names in the current universe.
    * @return the list of Procedure names in the current universe.
    */
    public String[] getProcedureNames() {
        String[] procs;
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUDatabase db = S.getDatabase();
        JetUConnection conn =null;
        // Unlike the other methods without a user, this one tolerates a null default database and
        // returns an empty array.
        if(db!=null)
            conn = db.getConnection();
        if (conn != null) {
            Vector temp = conn.getProcedures();
            procs = new String[temp.size()];
            for (int i=procs.length-1; i>=0; i--) {
                procs[i] = ((JetUProcedure)temp.elementAt(i)).getResourceName();
                        
            }
        } else {
            procs = new String[0];
        }
        return procs;
    }

    /**
    * Returns the list of Procedure names in the current universe for the dbName database.
    * @param dbName - database name; when null or empty the default database is used.
    * @return the list of Procedure names in the current universe for the dbName database.
    */
    public String[] getProcedureNames(String dbName) {
        String[] procs;
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUDatabase db;
        JetUConnection conn =null;
        // A null or empty dbName falls back to the default database. A name for which getDatabase
        // gives null leads to an empty array.
        if(dbName != null && dbName.length()!=0 )
            db = S.getDatabase(dbName);
        else
            db = S.getDatabase();
        if(db!=null)
            conn = db.getConnection();
        if (conn != null) {
            Vector temp = conn.getProcedures();
            procs = new String[temp.size()];
            for (int i=procs.length-1; i>=0; i--) {
                procs[i] = ((JetUProcedure)temp.elementAt(i)).getResourceName();
                        
            }
        } else {
            procs = new String[0];
        }
        return procs;
    }

    /**
    * Returns the field names of the given procedure name in the current universe.
    * @param procName - procedure name.
    * @return the field names of the given <b>procName</b> procedure Name.
    */
    public String[] getProcColumns(String procName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUConnection conn = S.getDatabase().getConnection();
        if (conn != null) {
            JetUProcedure proc = conn.getProcedureByResourceName(procName);
            if (proc != null) {

                // getFields is filtered back to front so that removals do not skip entries. Only
                // JetUProcField entries are named.
                fldsTemp = proc.getFields();

                for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                    if (!( fldsTemp.elementAt(i) instanceof JetUProcField)) fldsTemp.removeElementAt(i);
                }
                Flds = new String[fldsTemp.size()];
                for (int i=0; i < fldsTemp.size(); i++) {
                    Flds[i] = ((JetUProcField)fldsTemp.elementAt(i)).getFldName();
                }
                return Flds;
            } else {
                Flds = new String[0];
                return Flds;
            }
        } else {
            Flds = new String[0];
            return Flds;
        }
    }

    /**
    * Returns the field names of the given procedure name in the current universe for the logged user.
    * @param loggedUser - the name of the user must be logged in with.
    * @param procName - procedure name.
    * @return the field names of the given <b>procName</b> procedure Name session for the logged user <b>loggedUser</b>.
    */
    public String[] getProcColumns(String loggedUser, String procName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(loggedUser, S);
        JetUConnection conn = null;
        if (db !=null) conn = db.getConnection();
        if (conn != null) {
            JetUProcedure proc = conn.getProcedureByResourceName(procName);
            if (proc != null) {

                fldsTemp = proc.getFields();

                for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                    if (!( fldsTemp.elementAt(i) instanceof JetUProcField)) fldsTemp.removeElementAt(i);
                }
                Flds = new String[fldsTemp.size()];
                for (int i=0; i < fldsTemp.size(); i++) {
                    Flds[i] = ((JetUProcField)fldsTemp.elementAt(i)).getFldName();
                }
                return Flds;
            } else {
                Flds = new String[0];
                return Flds;
            }
        } else {
            Flds = new String[0];
            return Flds;
        }
    }

    /**
    * Returns the field resource names of the given procedure name in the current universe.
    * @param procName - procedure name.
    * @return the field resource names of the given procedure name in the current universe.
    */
    public String[] getProcColumnsMap(String procName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUConnection conn = S.getDatabase().getConnection();
        if (conn != null) {
            JetUProcedure proc = conn.getProcedureByResourceName(procName);
            if (proc != null) {

                fldsTemp = proc.getFields();

                for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                    if (!( fldsTemp.elementAt(i) instanceof JetUProcField)) fldsTemp.removeElementAt(i);
                }
                Flds = new String[fldsTemp.size()];
                for (int i=0; i < fldsTemp.size(); i++) {
                    Flds[i] = ((JetUProcField)fldsTemp.elementAt(i)).getResourceName();
                }
                return Flds;
            } else {
                Flds = new String[0];
                return Flds;
            }
        } else {
            Flds = new String[0];
            return Flds;
        }
    }

    /**
    * Returns the field resource names of the given procedure name in the current universe for the logged user.
    * @param loggedUser - the name of the user must be logged in with.
    * @param procName - procedure name.
    * @return the field resource names of the given <b>procName</b> procedure name in the current universe for the logged user <b>loggedUser</b>.
    */
    public String[] getProcColumnsMap(String loggedUser, String procName) {
        String[] Flds;
        Vector fldsTemp;
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(loggedUser, S);
        JetUConnection conn = null;
        if (db !=null) conn = db.getConnection();
        if (conn != null) {
            JetUProcedure proc = conn.getProcedureByResourceName(procName);
            if (proc != null) {

                fldsTemp = proc.getFields();

                for (int i = fldsTemp.size() - 1; i >= 0; i --) {
                    if (!(fldsTemp.elementAt(i) instanceof JetUProcField)) fldsTemp.removeElementAt(i);
                }
                Flds = new String[fldsTemp.size()];
                for (int i=0; i < fldsTemp.size(); i++) {
                    Flds[i] = ((JetUProcField)fldsTemp.elementAt(i)).getResourceName();
                }
                return Flds;
            } else {
                Flds = new String[0];
                return Flds;
            }
        } else {
            Flds = new String[0];
            return Flds;
        }
    }

    /**
    * Returns the list of    the parameter names in the current universe.
    * @return    the list of parameter names.
    */
    public String[] getParameter() {
        String[] param;
        clearMsg();
        JetUUniverse.setUniverse(S);
        // Parameters come from the universe S itself, while the loggedUser overload reads them
        // from the database that addField gives.
        Vector temp = S.getParameters();
        param = new String[temp.size()];
        for (int i=param.length-1; i>=0; i--) {
            param[i] = ((JetUParameter)temp.elementAt(i)).getResourceName();
                        
        }
        return param;
    }

    /**
    * Returns the list of    the parameter names in the current universe for the logged user.
    * @param loggedUser - the name of the user must be logged in with.
    * @return the list of parameter names in the current universe for the logged user.
    */
    public String[] getParameter(String loggedUser) {
        String[] param;
        clearMsg();
        JetUUniverse.setUniverse(S);
        Vector temp = new Vector();
        JetUDatabase db = addField(loggedUser, S);
        if (db !=null) temp = db.getParameters();
        param = new String[temp.size()];
        for (int i=param.length-1; i>=0; i--) {
            param[i] = ((JetUParameter)temp.elementAt(i)).getResourceName();
                        
        }
        return param;
    }

    /**
    * Returns the Query names in the current universe, demand queries excluded.
    * @return an array of the Query names in the current universe.
    */
    public String[] getQueries() {
        String[] queries;
        // i counts the names actually stored. It is declared outside the branch so the trim below
        // also works when S is null: i stays 0 and queries is already empty.
        int i = 0;
        clearMsg();
        JetUUniverse.setUniverse(S);
        if (S != null) {
            Vector temp = S.getQueriables();
            int j = 0;
            queries = new String[temp.size()];
            // The scan runs from the last queriable to the first while filling queries from index
            // 0, so the result is in the reverse order of getQueriables. Skipped entries
            // (non-queries and demand queries) leave unused slots only at the tail.
            for( j = temp.size() - 1; j >= 0; j--) {
                if ((temp.elementAt(j) instanceof JetUQuery) && !(temp.elementAt(j) instanceof JetUDemandQuery)) {
                    queries[i++] = ((JetUQuery)temp.elementAt(j)).getResourceName();
                }
            }
            
        } else {
            queries = new String[0];
        }
        // The array was sized for every queriable; cut it down to the i names stored. Example: 5
        // queriables of which 3 are plain queries gives length 5, i = 3, and a 3-element copy.
        if (i < queries.length) {
            String[] temp = new String[i];
            System.arraycopy(queries,0,temp,0,i);
            queries = temp;
        }
        return queries;
    }

    /**
    * Returns the Query names in the current universe for the given user, demand queries excluded.
    * @param loggedUser - the name of the user must be logged in with.
    * @return a string array with the Query names for the given user <b>loggedUser</b> in the current universe.
    */
    public String[] getQueries(String loggedUser) {
        String[] queries;
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(loggedUser, S);
        Vector temp = new Vector();
        if (db != null) temp = db.getQueries();
        // Demand queries are dropped before the array is sized, so no trimming is needed here.
        // Removal runs back to front so each removal shifts only entries already checked.
        for (int i = temp.size() - 1; i >= 0; i--) {
            if (temp.elementAt(i) instanceof JetUDemandQuery) temp.removeElementAt(i);
        }
        queries = new String[temp.size()];
        for (int i= queries.length-1; i>=0; i--) {
            // Unlike getQueries(), the order here follows db.getQueries(), and every remaining
            // element must be a JetUQuery.
            queries[i] = ((JetUQuery)(temp.elementAt(i))).getResourceName();
        }
        return queries;
    }

    // get the catalog (universe) file name from given string, without its extension.
    String getCatalogName(String fileName){
        // ".cat" is tested before ".cat.xml", which does not matter because a name ending in
        // ".cat.xml" ends in "xml", not ".cat". Example: "sales.cat" and "sales.cat.xml" both give
        // "sales"; "sales.xml" comes back unchanged. fileName must not be null.
        if (fileName.endsWith(".cat")){
            fileName = fileName.substring(0, fileName.length() - ".cat".length());
        }else if (fileName.endsWith(".cat.xml")){
            fileName = fileName.substring(0, fileName.length() - ".cat.xml".length());
        }
        return fileName;
    }

    /**
    * <p> Returns the list of    all the tables in the database in the current universe.</p>
    * @return an array with the list of    all tables.
    */
    public String[] getTables() {

        JetUUniverse.setUniverse(S);
        Vector vTemp = new Vector();
        // The (String) cast fixes which Z overload a null argument binds to. Every element of the
        // result must be a JetUTableView.
        Vector result = Z((String)null);
        String[] tables = new String[result.size()];
        // With an empty result the loop does not run and an empty array is returned.
        for (int i=tables.length-1; i>=0; i--) {
            tables[i]=((JetUTableView)result.elementAt(i)).getResourceName();
                        
        }
        return tables;
    }

    /**
    * <p> Returns the list of all the tables in the database for the logged in user
    * in the current universe.</p>
    * @param loggedUser - name of the logged in user to get the table list for the database.
    * @return an array with the list of all the tables in the database for user <b>loggedUser</b> session with current universe.
    */
    public String[] getTables(String loggedUser) {

        JetUUniverse.setUniverse(S);
        Vector vTemp = new Vector();
        // Same as getTables() except that loggedUser is passed instead of null.
        Vector result = Z(loggedUser);
        String[] tables = new String[result.size()];
        for (int i=tables.length-1; i>=0; i--) {
            tables[i]=((JetUTableView)result.elementAt(i)).getResourceName();
                        
        }
        return tables;
    }

    /**
     * Implementation for get the Catalog type
     * @param source - the catalog object
     * @return the type of the Catalog as an int value, -1 when unknown
     */
    @Override
    int getClassType(JetObject source){
        // Both null and any type matched by none of the tests below give -1.
        if(source == null) 
            return -1;
        if(source instanceof JetUUniverse) 
            return 0;
        if(source instanceof JetUDatabase) 
            return 15;
        if(source instanceof JetUConnection) 
            return 1;
        // The cast to Object lets the instanceof compile whatever the declared relation between
        // JetObject and the tested type. The same holds for the other casted tests below.
        if((Object) source instanceof JetUXMLConnection)
            return 26;
        if((Object) source instanceof MetadataContainerImpl)
            return 27;
        // This test must stay ahead of the JetUQuery test. getQueries treats a JetUDemandQuery as
        // a JetUQuery, so moving it below would report every demand query as 5 instead of 25.
        if(source instanceof JetUDemandQuery) 
            return 25;
        if(source instanceof JetUQuery) 
            return 5;
        if(source instanceof JetUProcedure) 
            return 6;
        if(source instanceof JetUUserDataSource) 
            return 8;
        if(source instanceof JetUFileQuery) 
            return 7;
        if(source instanceof JetUSummary)  
            return 10;
        if(source instanceof JetUFormula)  
            return 9;
        if(source instanceof JetUParameter) 
            return 11;
        if((Object) source instanceof JetUWherePortion){
            return 12;
        }
        // A table view never reaches the field or business-logic tests in the else branch. If it
        // is none of table, view, synonym or alias, it falls through to -1.
        if(source instanceof JetUTableView) {
            if(((JetUTableView)source).isTable())   
                return 2;
            if(((JetUTableView)source).isView())    
                return 3;
            if(((JetUTableView)source).isSynonym()) 
                return 13;
            if(((JetUTableView)source).isAlias())   
                return 14;
        } else{
           // All five field kinds map to the same code 4, so callers cannot tell them apart from
           // this value alone.
           if( 
               (Object) source instanceof JetUFileQueryField ||
               (Object) source instanceof JetUProcField ||
               (Object) source instanceof JetUQueryField ||
               (Object) source instanceof JetUUDSField ||
               source instanceof JetUField
           )    
                return 4;
            if(source instanceof JetUHierDataSource) 
                return 16;
            if(source instanceof BusinessLogic) 
                return 17;
            if((Object) source instanceof Category) 
                return 18;
            if(source instanceof Dimension) 
                return 19;
            if(source instanceof Measure) 
                return 20;
            if(source instanceof DetailInfo) 
                return 22;
            if(source instanceof Hierarchy) 
                return 23;
            if((Object) source instanceof HierarchyContainerImpl) 
                return 24;
        }
        return -1;
    }

}
