package jet.api;

import java.io.File;
import java.io.FilenameFilter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Vector;
import jet.JRStopEngineException;
import jet.JResource;
import jet.connect.DbColDesc;
import jet.connect.DbProcedure;
import jet.controls.JetObject;
import jet.datasource.JRResultSet;
import jet.datasource.JRUserDataSource;
import jet.exception.InvalidParameterException;
import jet.formula.SumaryFuncs;
import jet.universe.JetUConnection;
import jet.universe.JetUDatabase;
import jet.universe.JetUField;
import jet.universe.JetUFileQuery;
import jet.universe.JetUFormula;
import jet.universe.JetUJDBCConnection;
import jet.universe.JetUParameter;
import jet.universe.JetUProcParameter;
import jet.universe.JetUProcedure;
import jet.universe.JetUQueriable;
import jet.universe.JetUQuery;
import jet.universe.JetUResourceContainer;
import jet.universe.JetUResourceEntity;
import jet.universe.JetUSummary;
import jet.universe.JetUTableView;
import jet.universe.JetUUniverse;
import jet.universe.JetUUserDataSource;
import jet.universe.JetUWherePortion;
import jet.universe.JetUXMLConnection;
import jet.universe.businesslogic.JBusinessLogic;
import jet.universe.psql.RptPsqlQuery;
import toolkit.db.ConnectionToolkit;
import toolkit.db.DateTimeFormat;
import toolkit.db.DbTools;
import toolkit.db.ParameterFormatInvalid;
import toolkit.db.ProcInfo;
import toolkit.db.PsqlColumn;
import toolkit.db.PsqlJdbcDSInfo;
import toolkit.db.PsqlJoin;
import toolkit.db.PsqlTable;
import toolkit.db.gui.JdbcDatabase;
import toolkit.db.gui.MappingSQLType;


/**
 * Catalog queries over the universe S. Each method first passes its universe to the static
 * JetUUniverse.setUniverse, so the current universe is shared by all instances and is whatever was
 * set last.
 */
public class CatalogAPI
	extends API
   {
   String B=".cat";
   private static final String BuildDefaultUniverse = "jdbc:odbc:";
   int DEF_DATE_FORMAT;
   JetUUniverse S;


   /**
    * Collects results from Save for every catalog and schema pair of data source s. If the source
    * has no JDBC connection or metadata fails, both lists stay empty and Save runs once with null
    * catalog and schema.
    */
   Vector TYPE(String s, boolean flag, int i)
   {
       clearMsg();
       JetUUniverse.setUniverse(S);
       Vector vector1 = new Vector();
       Vector vector2 = new Vector();
       Vector vector3 = new Vector();
       JetUDatabase universedatabase = addField(s, S);
       JetUJDBCConnection connection = null;
       if(universedatabase != null)
           connection = BuildDefaultUniverse(s);
       Connection obj = null;
       if(connection == null)
       {
           setError("there is no connection in current universe");
       } else
       {
           try
           {
               // If getConnection throws, obj stays null and the exception is dropped. The run
               // then falls through to the Save calls below.
               obj = ConnectionToolkit.getConnection(connection);
               PsqlJdbcDSInfo psqljdbcdsinfo = new PsqlJdbcDSInfo(obj, true);
               psqljdbcdsinfo.getSupportInfo();
               // vector1 holds schema names and vector2 holds catalog names. Each is read only
               // when the driver reports support for owners or qualifiers.
               if(psqljdbcdsinfo.bSuppOwner)
                   vector1 = addAggregation(s);
               if(psqljdbcdsinfo.bSuppQlf)
                   vector2 = addAll(s);
               ConnectionToolkit.freeConnection(obj);
           }
           catch(SQLException e) { }
           catch(ClassNotFoundException classnotfoundexception) { }
       }
       // With one list empty, its side is passed as null. With both filled, Save sees the cross
       // product: 2 catalogs and 3 schemas give 6 calls.
       if(vector2.size() == 0 && vector1.size() == 0)
           Save((String)null, (String)null, obj, vector3, flag, i);
       else
       if(vector2.size() == 0)
       {
           for(int k = 0; k < vector1.size(); k++)
               Save((String)null, (String)vector1.elementAt(k), obj, vector3, flag, i);

       } else
       if(vector1.size() == 0)
       {
           for(int j = 0; j < vector2.size(); j++)
               Save((String)vector2.elementAt(j), (String)null, obj, vector3, flag, i);

       } else
       {
           for(int l = 0; l < vector2.size(); l++)
           {
               for(int i1 = 0; i1 < vector1.size(); i1++)
                   Save((String)vector2.elementAt(l), (String)vector1.elementAt(i1), obj, vector3, flag, i);

           }

       }
       return vector3;
   }



    /**
     * A null or empty name selects the default database. An unknown name gives null rather than an
     * exception.
     */
    private JetUConnection UTableToPsqlTable(String s)
    {
        JetUUniverse.setUniverse(S);
        JetUConnection conn = null;
        if(s != null && s.length() > 0)
        {
            if(S.getDatabase(s) != null)
                conn = S.getDatabase(s).getConnection();
        } else
        {
            conn = S.getDatabase().getConnection();
        }
        return conn;
    }

    private String WARNING(String s)
    {
        JetUUniverse.setUniverse(S);
        JetUConnection con = UTableToPsqlTable(s);
        String name = con.getResourceName();
        return name;
    }

    /**
     * Returns the first qualifier the driver lists, or null if qualifiers are unsupported, none
     * exist or there is no JDBC connection.
     */
    private String add(String s)
        throws SQLException, ClassNotFoundException
    {
        JetUUniverse.setUniverse(S);
        String s1 = null;
        JetUJDBCConnection c = BuildDefaultUniverse(s);
        Connection con = null;
        if(c != null)
        {
            con = ConnectionToolkit.getConnection(c);
            PsqlJdbcDSInfo info = new PsqlJdbcDSInfo(con, false);
            info.getSupportInfo();
            if(info.bSuppQlf)
            {
                info.getQualifiers();
                Vector list = info.getQualifiersVector();
                if(list.size() > 0)
                    s1 = list.elementAt(0).toString();
            }
            ConnectionToolkit.freeConnection(con);
            return s1;
        } else
        {
            return null;
        }
    }

    /**
     * Schema names without blanks or repeats, in driver order. Any failure is dropped silently and
     * returns whatever was collected so far.
     */
    Vector addAggregation(String s)
    {
        JetUUniverse.setUniverse(S);
        Vector vector = new Vector();
        try
        {
            JetUJDBCConnection c = BuildDefaultUniverse(s);
            Connection c1 = null;
            if(c != null)
                c1 = ConnectionToolkit.getConnection(c);
            DatabaseMetaData metaData = c1.getMetaData();
            ResultSet resultset = metaData.getSchemas();
            for(boolean flag = resultset.next(); flag; flag = resultset.next())
            {
                String s1 = resultset.getString(1);
                if(s1.trim().length() != 0 && !DbTools.hasTheStringInVector(s1, vector))
                    vector.addElement(s1);
            }

            resultset.close();
            ConnectionToolkit.freeConnection(c1);
        }
        catch(SQLException e) { }
        catch(Exception exception) { }
        return vector;
    }

    Vector addAll(String s)
    {
        JetUUniverse.setUniverse(S);
       Vector vector = new Vector();
       try
       {
           JetUJDBCConnection c = BuildDefaultUniverse(s);
           Connection connection = null;
           if(c != null)
               connection = ConnectionToolkit.getConnection(c);
           DatabaseMetaData metaData = connection.getMetaData();
           ResultSet resultset = metaData.getCatalogs();
           for(boolean flag = resultset.next(); flag; flag = resultset.next())
           {
               String s1 = resultset.getString(1);
               if(s1.trim().length() != 0 && !DbTools.hasTheStringInVector(s1, vector))
                   vector.addElement(s1);
           }

           resultset.close();
           ConnectionToolkit.freeConnection(connection);
       }
       catch(SQLException sqlexception)
       {
           I(sqlexception);
       }
       catch(Exception exception)
       {
           I(exception);
       }
       return vector;
    }

    Vector C(String s)
    {
        JetUUniverse.setUniverse(S);
        // The named database must exist. Only a missing connection turns into a null result.
        JetUConnection conn = S.getDatabase(s).getConnection();
        if(conn == null)
            return null;
        else
            return conn.getProcedures();
    }

    /**
     * Codes 1 to 6 and 8 to 11 map to names used by getFunctions. Any other code, 7 included,
     * yields the text "error" rather than an exception.
     */
    public String mapFunction(int i)
    {
        JetUUniverse.setUniverse(S);
        String s = "";
        switch(i)
        {
        default:
            s = "error";
            break;
        case 1:
            s = "Count";
            break;
        case 2:
            s = "Sum";
            break;
        case 3:
            s = "Minimum";
            break;
        case 4:
            s = "Maximum";
            break;
        case 5:
            s = "DistinctCount";
            break;
        case 6:
            s = "Average";
            break;
        case 10:
            s = "StdDev";
            break;
        case 11:
            s = "Variance";
            break;
        case 8:
            s = "PopulationStdDev";
            break;
        case 9:
            s = "PopulationVariance";
            break;
        }
        return s;
    }

    /**
     * Loads and instantiates s with its no-arg constructor, so the constructor runs as a side
     * effect. Any failure to load or build it returns false.
     */
    boolean addCategory(String s)
    {
        JetUUniverse.setUniverse(S);
        boolean flag = false;
        try
        {
            Object instance = Class.forName(s).newInstance();
            if(instance instanceof JRResultSet)
                flag = true;
            else
            if(instance instanceof JRUserDataSource)
                flag = true;
        }
        catch(Exception exception)
        {
            I(exception);
        }
        return flag;
    }

    JetUUniverse I()
    {
        return S;
    }

    boolean addColumn(String s, JdbcDatabase jdbcdatabase, ProcInfo procinfo, int i, DateTimeFormat datetimeformat)
        throws ParameterFormatInvalid, SQLException, ClassNotFoundException, JRStopEngineException
    {
        JetUUniverse.setUniverse(S);
        boolean flag = true;
        // The procedure is closed in the finally block even when getResultSet throws. A null
        // result set makes the method return false without reading columns.
        DbProcedure dbprocedure = new DbProcedure(jdbcdatabase, procinfo, i, datetimeformat);
        dbprocedure.getSupportInfo(UTableToPsqlTable(s).getSupportInfo());
        try
        {
            ResultSet resultset = dbprocedure.getResultSet();
            if(resultset != null)
                procinfo.fetchProcColumns(resultset);
            else
                flag = false;
        }
        finally
        {
            dbprocedure.close();
        }
        return flag;
    }

    void addConnection(JetUProcedure jetuprocedure)
    {
        JetUUniverse.setUniverse(S);
        Vector vector = jetuprocedure.getParameters();
        int i = vector.size();
        JetUParameter universeparameter = null;
        for(int k = 0; k < i; k++)
        {
            JetUProcParameter jetuprocparameter = (JetUProcParameter)vector.elementAt(k);
            String s = jetuprocparameter.getResourceName();
            // A name the database rejects is prefixed with the procedure name. Parameter "ID" on
            // procedure "GetOrders" becomes "GetOrders_ID".
            if(!jetuprocedure.getDatabase().IsMappingNameOK(s, new StringBuffer()))
                s = jetuprocedure.getResourceName() + "_" + s;
            String s1 = MappingSQLType.mapSQLTypeToString(jetuprocparameter.getSQLType());
            String s2 = JResource.getMessage("CAT_PROCEDURE_PARAMETER_1", new String[] {
                String.valueOf(jetuprocparameter.getIndex()), jetuprocparameter.getProcedureName(), jetuprocparameter.getSQLTypeName()
            });
            universeparameter = new JetUParameter(s, "", s2, s1, jetuprocparameter.getValue());
            try
            {
                // Check failures are ignored, and the parameter is added to the database either
                // way.
                universeparameter.checkParameter(Locale.getDefault());
            }
            catch(InvalidParameterException e) { }
            jetuprocedure.getDatabase().addParameter(universeparameter);
        }

    }

    /**
     * First unused name from Formula1 upward. If Formula1 and Formula2 exist, it returns
     * "Formula3".
     */
    private String addDTInfo(JetUUniverse jetuniverse, String s)
    {
        JetUUniverse.setUniverse(jetuniverse);
        int i;
        for(i = 1; jetuniverse.getDatabase(s).getFormulaByResourceName("Formula" + i) != null; i++);
        return "Formula" + i;
    }

    /**
     * Same search for queries: with Query1 taken, it returns "Query2".
     */
    private String addDataSource(String s)
    {
        JetUUniverse.setUniverse(S);
        int i;
        for(i = 1; S.getQueriableByResourceName(s, "Query" + i) != null; i++);
        return "Query" + i;
    }

    /**
     * Accepts names ending in ".cls" in any letter case.
     */
    class ReportFilter implements FilenameFilter
        {
        private final String SEDU = ".cls";

        @Override
        public boolean accept(File dir, String name)
            {
            if (name.toLowerCase().endsWith(SEDU))
                {
                return true;
                }

            return false;
            }
        }

    // Keeps the highest N among the "ReportN.cls" files of the directory.
    void B(String s)
    {
       JetUUniverse.setUniverse(S);
       File f = new File(s);
       String files[] = f.list(new ReportFilter());
       int i;
       // list returns null when s is not a readable directory, which leaves DEF_DATE_FORMAT
       // unchanged.
       if (files != null)
           {
           for (i = files.length; --i >= 0;)
               {
               String curFile = files[i];
               // 6 is the length of "Report". "Report12.cls" yields 12, while "Report.cls" parses
               // an empty string and is skipped.
               if (curFile.length() > 6 &&
                        curFile.substring(0, 6).equalsIgnoreCase("Report")  )
                    {
                    int curNum;
                    try
                      {
                      curNum = Integer.parseInt(curFile.substring(6,curFile.toLowerCase().indexOf(".cls")));
                      }
                    catch (NumberFormatException nfe)
                      {
                      continue;
                      }
                    // The value only grows and is never reset here. A result like -3 cannot lower
                    // it below its current value.
                    DEF_DATE_FORMAT = Math.max(curNum, DEF_DATE_FORMAT);
                    }
                }
           }
    }



    public boolean isModified()
    {
       JetUUniverse.setUniverse(S);
    
       return S.IsModified();
    }

    public void setModified(boolean flag)
    {
        JetUUniverse.setUniverse(S);
        S.setModified(flag);
    }

    /**
     * Keeps tables named s2, with the name compared ignoring case. Qualifier and owner must match
     * exactly. Null or blank ones on the table count as "", and null s or s1 match them.
     */
    private Vector addDatabase(Vector vector, String s, String s1, String s2) {
        JetUUniverse.setUniverse(S);
        Vector vector1 = new Vector();
        PsqlTable dbtable = null;
        if(s == null)
            s = "";
        if(s1 == null)
            s1 = "";
        for(int i = 0; i < vector.size(); i++) {
            dbtable = (PsqlTable)vector.elementAt(i);
            if(dbtable.getName().equalsIgnoreCase(s2)) {
                String s3 = dbtable.getQualifier();
                if(s3 == null || s3.trim().length() == 0)
                    s3 = "";
                if(s3.equals(s)) {
                    String s4 = dbtable.getOwner();
                    if(s4 == null || s4.trim().length() == 0)
                        s4 = "";
                    if(s4.equals(s1))
                        vector1.addElement(dbtable);
                }
            }
        }

        return vector1;
    }

    /**
     * Columns match on equal type. For the types accepted by I(int), the lengths must also be
     * equal.
     */
    private boolean addDetail(PsqlColumn s, PsqlColumn s1) {
        JetUUniverse.setUniverse(S);
        boolean flag = false;
        if(s.getType() == s1.getType())
            if(I(s.getType())) {
                if(s.length == s1.length)
                    flag = true;
                else
                    flag = false;
            } else {
                flag = true;
            }
         return flag;
    }

    /**
     * Types 12, 1 and -1 are the ones where addDetail also compares length.
     */
    boolean I(int i) {
        if(i == 12 || i == 1 || i == -1)
            return true;
        else
            return false;
    }

    /**
     * True if the vector already holds a join with the same tables, columns and operator, all
     * compared ignoring case.
     */
    private boolean addDetailInformation(Vector vector, PsqlJoin psqljoin) {
        JetUUniverse.setUniverse(S);
        PsqlJoin psqljoin1 = null;
        boolean flag = false;
        int i = vector.size();
        while(--i >= 0)
        {
            psqljoin1 = (PsqlJoin)vector.elementAt(i);
            if(psqljoin1.getTableFrom().getName().equalsIgnoreCase(psqljoin.getTableFrom().getName()) && psqljoin1.getColumnFrom().getName().equalsIgnoreCase(psqljoin.getColumnFrom().getName()) && psqljoin1.getTableTo().getName().equalsIgnoreCase(psqljoin.getTableTo().getName()) && psqljoin1.getColumnTo().getName().equalsIgnoreCase(psqljoin.getColumnTo().getName()) && ((psqljoin1.getOperator()).equalsIgnoreCase(psqljoin.getOperator())))
            {
                flag = true;
                break;
            }
        }

        return flag;
    }

    /**
     * Falls back to DbTools.sQuoteChar when there is no JDBC connection or the driver reports no
     * quote character.
     */
    public String getQuoteChar() {
        JetUUniverse.setUniverse(S);
        JetUJDBCConnection c = BuildDefaultUniverse(null);
        String sQuoteChar = DbTools.sQuoteChar;
        if(c != null) {
            String tmp = c.getSupportInfo().getQuoteChar();
            if(tmp != null)
                sQuoteChar = tmp;
        }
        return sQuoteChar;
    }

    public String getQuoteChar(String s) {
        JetUUniverse.setUniverse(S);
        JetUDatabase database = addField(s, S);
        JetUJDBCConnection c = null;
        if(database != null)
            c = BuildDefaultUniverse(s);
        String sQuoteChar = DbTools.sQuoteChar;
        if(c != null) {
            String tmp = c.getSupportInfo().getQuoteChar();
            if(tmp != null)
                sQuoteChar = tmp;
        }
        return sQuoteChar;
    }

    /**
     * Looks up the field of table tableinfo whose column name equals columninfo, ignoring case,
     * and adds the first match to the query. Its mapping name is set to its resource name. Returns
     * null if the connection, table or column is missing.
     */
    String I(String s, RptPsqlQuery psqlquery, String tableinfo, String columninfo) {
        JetUUniverse.setUniverse(S);
        String s1 = null;
        JetUDatabase database = addField(s, S);
        JetUJDBCConnection c = null;
        if(database != null)
            c = BuildDefaultUniverse(s);
        if(c == null)
            return null;
        JetUTableView t = c.GetTableOrViewByResourceName(tableinfo);
        if(t != null) {
            Vector vector1 = t.getFields();
            for(int i = 0; i < vector1.size(); i++) {
                JetUField jetufield = (JetUField)vector1.elementAt(i);
                if(jetufield.getFldName().equalsIgnoreCase(columninfo)) {
                    s1 = jetufield.getResourceName();
                    psqlquery.addUFieldByName(s1).setMappingName(s1);
                    break;
                }
            }
        }
        return s1;
    }

   // Returns the qualified name of the resource s1 of kind i in the data source s.
   private String addDimension(String s, String s1, int i, JetUUniverse jetuniverse1) {
       JetUUniverse.setUniverse(jetuniverse1);
       JetUDatabase database = null;
       if(s != null && s.length() != 0)
           database = jetuniverse1.getDatabase(s);
       else
           database = jetuniverse1.getDatabase();
       if(database == null)
           return null;
       // Kind 15 names the data source itself, so s1 is not used.
       if(i == 15)
           return database.getQualifyName();
       JetUConnection connection;
       JetUResourceEntity resourceentity;
       JetUResourceContainer resourcecontainer;

       switch (i)
       {
           case 1 :
           {
               connection = database.getConnectionByResourceName(s1);
               if (connection != null)
                   return connection.getQualifyName();
               else
                   return null;
           }

           case 2 :
           {
               // Kinds 2 and 3 differ only in the second lookup argument, 1 or 2.
               JetUTableView tableview = database.getConnection().getTableViewsByResourceName(s1, 1);
               if (tableview != null)
                   return tableview.getQualifyName();
               else
                   return null;
           }

           case 3 :
           {
               JetUTableView tableview = database.getConnection().getTableViewsByResourceName(s1, 2);
               if (tableview != null)
                   return tableview.getQualifyName();
               else
                   return null;
           }

           case 5 :
           {
               JetUQuery resourcequery = database.GetQueryByResourceName(s1);
               if (resourcequery != null)
                   return resourcequery.getQualifyName();
               else
                   return null;
           }

           case 6 :
           {
               JetUQueriable queriable = database.getQueriableByResourceName(s1);
               if(queriable != null && (queriable instanceof JetUProcedure))
                   return ((JetUProcedure)queriable).getQualifyName();
               else
                   return null;
           }

           case 7 :
           {
               JetUQueriable queriableA = database.getQueriableByResourceName(s1);
               if(queriableA != null && (queriableA instanceof JetUFileQuery))
                   return ((JetUFileQuery)queriableA).getQualifyName();
               else
                   return null;
           }

           case 8 :
           {
               JetUQueriable queriableUser = database.getQueriableByResourceName(s1);
               if(queriableUser != null && (queriableUser instanceof JetUUserDataSource))
                   return ((JetUUserDataSource)queriableUser).getQualifyName();
               else
                   return null;
           }

           case 9 :
           {
               JetUFormula resourceformula = database.getFormulaByResourceName(s1);
               if(resourceformula != null)
                   return resourceformula.getQualifyName();
               else
                   return null;
           }

           case 10 :
           {
               JetUSummary d = database.getSummaryByResourceName(s1);
               if(d != null)
                   return d.getQualifyName();
               else
                   return null;
           }

           case 11 :
           {
               JetUParameter d = database.getParameterByResourceName(s1);
               if(d != null)
                   return d.getQualifyName();
               else
                   return null;
           }

           case 12 :
           {
               JetUWherePortion q = database.getWherePortionByResourceName(s1);
               if(q != null)
                   return q.getQualifyName();
               else
                   return null;
           }

           case 17 :
           {
               
               Vector vFQuery = addFileQuery(database);
               for(int i1 = 0; i1 < vFQuery.size(); i1++)
               {
                   // Entries of the list are used both as JBusinessLogic for the name and as
                   // JetObject for the qualified name.
                   if (((JBusinessLogic)(vFQuery.get(i1))).getName().equalsIgnoreCase(s1))
                       return ((JetObject)(vFQuery.get(i1))).getQualifyName();
               }
               return null;
           }

           // Kinds 18 to 24 never resolve to a name.
           case 18:
           case 19:
           case 20:
           case 21:
           case 22:
           case 23:
           case 24:
               return null;
           case 26:
           {
               JetUXMLConnection conn = (JetUXMLConnection)(Object)database.getConnectionByResourceName(s1);
               if (conn != null)
                   return conn.getQualifyName();
               else
                   return null;
           }
           default:
           {
               // Unlisted kinds try a resource entity first, then a queriable, then a table or
               // view of the default connection.
               resourceentity = database.getResourceByName(s1);
               if (resourceentity != null)
                   return resourceentity.getQualifyName();
               resourcecontainer = (JetUResourceContainer)database.getQueriableByResourceName(s1);
               if (resourcecontainer != null)
                   return resourcecontainer.getQualifyName();
               connection = database.getConnection();
               if (connection != null)
                   resourcecontainer = connection.GetTableOrViewByResourceName(s1);
               if (resourcecontainer != null)
                   return resourcecontainer.getQualifyName();
               return null;
           }

       }
   }

    public String getHandle(String s, int i) {
        // Resolves s in the default data source.
        return addDimension(getDefaultDataSourceName(), s, i, S);
    }

    public String getHandle(String s, String s1, int i) {
        return addDimension(s, s1, i, S);
    }
    

   
    public String[] getFunctions(String fName)   
       {      
        JetUUniverse.setUniverse(S);
        JetUDatabase jetuniversedatabase = S.getDatabase();
        JetUResourceEntity jetudbcolumn = jetuniversedatabase.getResourceByName(fName);
        // Looks only in the default database. A column without a description is checked with type
        // -1.
        if(jetudbcolumn != null && (jetudbcolumn instanceof JetUResourceEntity))
        {
            DbColDesc c = jetudbcolumn.getColDesc();
            int defineType = -1;
            if(c != null){
                defineType = c.getSqlType();
            }
            return getFunctions(defineType);
        } else
        {
            return new String[0];
        }
    }
    

   public String[] getFunctions(String s, String s1) {
       JetUUniverse.setUniverse(S);
       JetUDatabase jetuniversedatabase = addField(s, S);
       JetUResourceEntity jetudbcolumn = null;
       if(jetuniversedatabase != null)
           jetudbcolumn = jetuniversedatabase.getResourceByName(s1);
       // Unlike the one-argument form, a column without a description gives an empty array.
       if(jetudbcolumn != null && (jetudbcolumn instanceof JetUResourceEntity) && jetudbcolumn.getColDesc() != null)
       {
           return getFunctions(jetudbcolumn.getColDesc().getSqlType());
       }
       else
           return new String[0];
   }    
    

   public String[] getFunctions(int defineType)   
   {
      Vector vTmp = new Vector();
   
      // DistinctCount follows the COUNT check. The result order is fixed and the names match those
      // of mapFunction.
      if (SumaryFuncs.justify("COUNT", defineType))
         {
         vTmp.add("Count");
         vTmp.add("DistinctCount");
         }
   
      if (SumaryFuncs.justify("SUM", defineType))
         {
         vTmp.add("Sum");
         }
   
      if (SumaryFuncs.justify("AVERAGE", defineType))
         {
         vTmp.add("Average");
         }
   
      if (SumaryFuncs.justify("MAXIMUM", defineType))
         {
         vTmp.add("Maximum");
         }
   
      if (SumaryFuncs.justify("MINIMUM", defineType))
         {
         vTmp.add("Minimum");
         }
   
      if (SumaryFuncs.justify("POPULATIONSTDDEV", defineType))
         {
         vTmp.add("PopulationStdDev");
         }
   
      if (SumaryFuncs.justify("POPULATIONVARIANCE", defineType))
         {
         vTmp.add("PopulationVariance");
         }
   
      if (SumaryFuncs.justify("STDDEV", defineType))
         {
         vTmp.add("StdDev");
         }
   
      if (SumaryFuncs.justify("VARIANCE", defineType))
         {
         vTmp.add("Variance");
         }
   
   
      String[] result = new String[vTmp.size()];
      vTmp.copyInto(result);
      return result;
   }

   }
