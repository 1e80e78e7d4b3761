package jet.api;
import java.util.Vector;
import jet.universe.JetUCompColQueryField;
import jet.universe.JetUConnection;
import jet.universe.JetUDatabase;
import jet.universe.JetUField;
import jet.universe.JetUFldQueryField;
import jet.universe.JetUProcField;
import jet.universe.JetUProcedure;
import jet.universe.JetUQuery;
import jet.universe.JetUQueryField;
import jet.universe.JetUTableView;
import jet.universe.JetUUniverse;
import jet.universe.psql.RptPsqlQuery;
import toolkit.db.PsqlJoin;
import toolkit.db.PsqlSelColumn;
import toolkit.db.PsqlTable;
import toolkit.db.gui.JdbcDatabase;

/**
 * Catalog lookups against the universe S: table and procedure columns, tables, and the fields,
 * computed columns, joins, conditions and sub-queries of queries. Name matching ignores case, and
 * misses give empty results rather than null.
 */
public class CatalogAPI extends API {

    String B = ".cat";

    public static final int JDBC = JdbcDatabase.JDBC;

    int D;
    int F;
    int J;
    JetUUniverse S;


    public String[] getTableColumns(String tblName)
    {
        // Sets S as the current universe before any universe object is touched; every public entry
        // point does this first.
        JetUUniverse.setUniverse(S);
        Vector fields = new Vector();
        // A null database name is passed through to Z.
        Vector tableViews = Z((String)null);
        int i = tableViews.size();
        // Scans from the end, so when several table views match case-insensitively, the last one
        // in the vector wins. No match gives an empty array, never null.
        while (--i >= 0)
        {
            if (((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getFldName();
                return rtn;
            }
        }
        return new String[0];
    }

    public String[] getTableColumns(String tblName, boolean resourceName)
    {
        JetUUniverse.setUniverse(S);
        Vector fields = new Vector();
        Vector tableViews = Z((String)null);
        int i = tableViews.size();
        while (--i >= 0)
        {
            // With resourceName the lookup compares the resource name, otherwise the table name;
            // both comparisons ignore case.
            if (resourceName && ((JetUTableView)tableViews.elementAt(i)).getResourceName().equalsIgnoreCase(tblName)
              || !resourceName && ((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getFldName();
                return rtn;
            }
        }
        return new String[0];
    }


    public String[] getTableColumns(String dbName, String tblName)
    {
        JetUUniverse.setUniverse(S);
        Vector fields = new Vector();
        Vector tableViews = Z(dbName);
        int i = tableViews.size();
        while (--i >= 0)
        {
            if (((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getFldName();
                return rtn;
            }
        }
        return new String[0];
    }

    public String[] getTableColumns(String dbName, String tblName, boolean resourceName)
    {
        JetUUniverse.setUniverse(S);
        Vector fields = new Vector();
        Vector tableViews = Z(dbName);
        int i = tableViews.size();
        while (--i >= 0)
        {
            if (resourceName && ((JetUTableView)tableViews.elementAt(i)).getResourceName().equalsIgnoreCase(tblName)
              || !resourceName && ((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getFldName();
                return rtn;
            }
        }
        return new String[0];
    }

    // Mapping Names

    public String[] getTableColumnsMap(String tblName)
    {
        JetUUniverse.setUniverse(S);
        Vector fields = new Vector();
        Vector tableViews = Z((String)null);
        int i = tableViews.size();
        while (--i >= 0)
        {
            if (((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                // Returns resource names instead of field names from the same children vector. The
                // order matches getTableColumns for the same table, so the two results align index
                // by index.
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getResourceName();
                return rtn;
            }
        }
        return new String[0];
    }

    public String[] getTableColumnsMap(String tblName, boolean resourceName)
    {
        JetUUniverse.setUniverse(S);
        Vector fields = new Vector();
        Vector tableViews = Z((String)null);
        int i = tableViews.size();
        while (--i >= 0)
        {
            if (resourceName && ((JetUTableView)tableViews.elementAt(i)).getResourceName().equalsIgnoreCase(tblName)
              || !resourceName && ((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getResourceName();
                return rtn;
            }
        }
        return new String[0];
    }


    public String[] getTableColumnsMap(String dbName, String tblName)
    {
        JetUUniverse.setUniverse(S);
        Vector fields = new Vector();
        Vector tableViews = Z(dbName);
        int i = tableViews.size();
        while (--i >= 0)
        {
            if (((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getResourceName();
                return rtn;
            }
        }
        return new String[0];
    }

    public String[] getTableColumnsMap(String dbName, String tblName, boolean resourceName)
    {
        JetUUniverse.setUniverse(S);
        Vector fields = new Vector();
        Vector tableViews = Z(dbName);
        int i = tableViews.size();
        while (--i >= 0)
        {
            if (resourceName && ((JetUTableView)tableViews.elementAt(i)).getResourceName().equalsIgnoreCase(tblName)
              || !resourceName && ((JetUTableView)tableViews.elementAt(i)).getTableName().equalsIgnoreCase(tblName))
            {
                Vector v = ((JetUTableView)tableViews.elementAt(i)).getChildren();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUField)v.elementAt(j)).getResourceName();
                return rtn;
            }
        }
        return new String[0];
    }



    // Table views of the named database's connection, or an empty vector
    Vector Z(String dbName)
    {
        clearMsg();
        JetUUniverse.setUniverse(S);
        Vector tableViews = new Vector();
        JetUDatabase db = addField(dbName, S);
        JetUConnection conn = null;
        // A null database or connection leaves the result as an empty vector rather than failing.
        if (db != null)
            conn = db.getConnection();

        if (conn != null)
            tableViews = conn.getTableViews();

        return tableViews;
    }


    public String[] getSPFields(String dbName, String spName, boolean resourceName)
    {
        JetUUniverse.setUniverse(S);
        Vector procedures = C(dbName);
        int i = procedures.size();
        while (--i >= 0)
        {
            if (resourceName && ((JetUProcedure)procedures.elementAt(i)).getResourceName().equalsIgnoreCase(spName)
              || !resourceName && ((JetUProcedure)procedures.elementAt(i)).getProcedureName().equalsIgnoreCase(spName))
            {
                Vector v = ((JetUProcedure)procedures.elementAt(i)).getFields();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUProcField)v.elementAt(j)).getFldName();
                return rtn;
            }
        }
        return new String[0];
    }


    public String[] getSPFieldsMap(String dbName, String spName, boolean resourceName)
    {
        JetUUniverse.setUniverse(S);
        Vector procedures = C(dbName);
        int i = procedures.size();
        while (--i >= 0)
        {
            if (resourceName && ((JetUProcedure)procedures.elementAt(i)).getResourceName().equalsIgnoreCase(spName)
              || !resourceName && ((JetUProcedure)procedures.elementAt(i)).getProcedureName().equalsIgnoreCase(spName))
            {
                Vector v = ((JetUProcedure)procedures.elementAt(i)).getFields();
                String[] rtn = new String[v.size()];
                for (int j = 0; j < v.size(); j++)
                    rtn[j] = ((JetUProcField)v.elementAt(j)).getResourceName();
                return rtn;
            }
        }
        return new String[0];
    }


    public String[] getTables(boolean resourceName)
    {
        JetUUniverse.setUniverse(S);

        Vector tableViews = new Vector();
        tableViews = TYPE(getDefaultDataSourceName(), resourceName, -1);
        String[] rtn = new String[tableViews.size()];

        int i = rtn.length;
        // Copies names in vector order; each element must be a String or the cast fails.
        while (--i >= 0)
            rtn[i] = (String)tableViews.elementAt(i);
        return rtn;
    }

    public String[] getTables(String dbName, boolean resourceName)
    {
        JetUUniverse.setUniverse(S);

        Vector tableViews = new Vector();
        tableViews = TYPE(dbName, resourceName, -1);
        String[] rtn = new String[tableViews.size()];

        int i = rtn.length;
        while (--i >= 0)
            rtn[i] = (String)tableViews.elementAt(i);
        return rtn;
    }


    // Queries

    public QueryTableInfo getColumns(String qryName, boolean verify)
    {
        // Clears earlier messages before this lookup may record a new error.
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUDatabase db = S.getDatabase();
        JetUQuery q = db.GetQueryByResourceName(qryName);
        if (q == null)
        {
            setError("getColumns(" + qryName + "): void query name. ");
            // An unknown query records an error and returns an info object with nothing added, not
            // null.
            return new QueryTableInfo(1);
        }
        return Z(q, verify);
    }


    public QueryTableInfo getColumns(String dbName, String qryName, boolean verify)
    {
        clearMsg();
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(dbName, S);
        JetUQuery q = null;
        if (db != null)
            q = db.GetQueryByResourceName(qryName);

        if (q == null)
        {
            setError("getColumns(" + qryName + "): void query name. ");
            return new QueryTableInfo(1);
        }
        return Z(q, verify);
    }


    QueryTableInfo Z(JetUQuery q, boolean verify)
    {
        Vector qFlds = q.getDBFields();

        Vector tables = new Vector();
        Vector vc = q.getPsqlQuery().getPsqlTablesVector();
        QueryTableInfo tablesInfo = new QueryTableInfo(8);
        for (int j = 0; j < qFlds.size(); j++)
        {
            JetUQueryField qFld = (JetUQueryField)qFlds.elementAt(j);

            // Only plain field references are grouped by table; other query field kinds are
            // skipped.
            if (qFld instanceof JetUFldQueryField)
            {
                String tblName = ((JetUFldQueryField)qFld).getTableShowName();
                String fldName = qFld.getFldName();

                // Tables keep the order in which their first field appears, and fields keep query
                // order within each table.
                int index = tablesInfo.indexOf(tblName);
                if (index == -1)
                {
                    TableInfo ti = new TableInfo(tblName, 16);
                    ti.add(fldName);
                    tablesInfo.add(ti);
                    tables.add(tblName);
                }
                else
                    tablesInfo.getTableInfo(index).add(fldName);
            }
        }

        // Tables that contribute no selected field are collected only for the verify pass; they
        // never reach the unverified result.
        for (int j = 0; j < vc.size(); j++)
        {
            String tblShowName = ((PsqlTable)vc.elementAt(j)).getShowName(false);
            if (tablesInfo.indexOf(tblShowName) == -1)
                tables.add(tblShowName);
        }

        // With verify, the selected fields are discarded. Each table the connection finds by that
        // name gets all of its catalog fields, and tables it does not find are left out. For a
        // query selecting A.x and A.y that also joins B, the plain result is A:[x, y] without B,
        // while the verified result lists A and B with all their fields.
        if (verify)
        {
            QueryTableInfo newTablesInfo = new QueryTableInfo(8);
            JetUConnection conn = q.getDatabase().getConnection();

            for (int j = 0; j < tables.size(); j++)
            {
                String tblName = (String)tables.elementAt(j);
                // The show name taken from the query is looked up as a resource name in the
                // connection.
                JetUTableView tbl = conn.GetTableOrViewByResourceName(tblName);

                if (tbl != null)
                {
                    Vector v = tbl.getFields();
                    TableInfo newTbl = new TableInfo(tblName, 16);
                    for (int i = 0; i < v.size(); i++)
                        newTbl.add(((JetUField)v.elementAt(i)).getFldName());

                    newTablesInfo.add(newTbl);
                }
            }
            return newTablesInfo;
        }
        return tablesInfo;
    }


    // Mapping names

    public QueryTableInfo getMapColumns(String qryName)
    {
        JetUUniverse.setUniverse(S);
        JetUDatabase db = S.getDatabase();
        JetUQuery q = db.GetQueryByResourceName(qryName);
        if (q == null)
        {
            setError("getMapColumns(" + qryName + "): void query name. ");
            return new QueryTableInfo(1);
        }
        return C(q);
    }


    public QueryTableInfo getMapColumns(String dbName, String qryName)
    {
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(dbName, S);

        JetUQuery q = null;
        if (db != null)
            q = db.GetQueryByResourceName(qryName);

        if (q == null)
        {
            setError("getMapColumns(" + qryName + "): void query name. ");
            return new QueryTableInfo(1);
        }
        return C(q);
    }


    QueryTableInfo C(JetUQuery q)
    {
        Vector qFlds = q.getDBFields();

        Vector tables = new Vector();
        QueryTableInfo tablesInfo = new QueryTableInfo(8);
        JetUUniverse.setUniverse(S);
        for (int j = 0; j < qFlds.size(); j++)
        {
            JetUQueryField qFld = (JetUQueryField)qFlds.elementAt(j);

            if (qFld instanceof JetUFldQueryField)
            {
                String tblName = ((JetUFldQueryField)qFld).getTableShowName();
                String fldName = qFld.getResourceName();

                int index = tablesInfo.indexOf(tblName);
                if (index == -1)
                {
                    TableInfo ti = new TableInfo(tblName, 16);
                    ti.add(fldName);
                    tablesInfo.add(ti);
                    tables.add(tblName);
                }
                else
                    tablesInfo.getTableInfo(index).add(fldName);
            }
        }

        return tablesInfo;
    }


    public String[] getCompColumns(String qryName)
    {
        JetUUniverse.setUniverse(S);
        JetUDatabase db = S.getDatabase();
        JetUQuery q = db.GetQueryByResourceName(qryName);

        return B(q);
    }

    public String[] getCompColumns(String dbName, String qryName)
    {
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(dbName, S);

        if (db == null)
            return new String[0];

        JetUQuery q = db.GetQueryByResourceName(qryName);

        return  B(q);
    }


    String[] B(JetUQuery query)
    {
        Vector vc = new Vector();
        Vector fields = query.getFields();
        for (int i = 0; i < fields.size(); i++)
        {
            JetUQueryField qryFld = (JetUQueryField)fields.elementAt(i);
            // Only computed-column fields are kept, in query field order.
            if (qryFld instanceof JetUCompColQueryField)
                vc.add(qryFld);
        }

        String[] rtn = new String[vc.size()];
        for (int i = 0; i < vc.size(); i++)
            rtn[i] = ((JetUCompColQueryField)vc.elementAt(i)).getResourceName();

        return rtn;
    }


    public String[] getCompColumnHandles(String dbName, String qryName)
    {
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(dbName, S);
        if (db == null)
          return new String[0];

        JetUQuery q = db.GetQueryByResourceName(qryName);
        return IsMappingNameOK(q);
    }


    String[] IsMappingNameOK(JetUQuery query)
    {
        Vector vc = new Vector();
        Vector fields = query.getFields();
        for (int i = 0; i < fields.size(); i++)
        {
            JetUQueryField qryFld = (JetUQueryField)fields.elementAt(i);
            if (qryFld instanceof JetUCompColQueryField)
                vc.add(qryFld);
        }

        String[] rtn = new String[vc.size()];
        // Qualify names come in the same order as the resource names from B, because both walk the
        // same query fields. Entry i of both arrays therefore names the same computed column.
        for (int i = 0; i < vc.size(); i++)
            rtn[i] = ((JetUCompColQueryField)vc.elementAt(i)).getQualifyName();

        return rtn;
    }


    public String[][] getJoins(String qryName)
    {
        JetUUniverse.setUniverse(S);
        JetUQuery q = S.getDatabase().GetQueryByResourceName(qryName);

        return D(q);
    }


    public String[][] getJoins(String dbName, String qryName)
    {
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(dbName, S);

        // A database that cannot be resolved gives an empty array without recording an error.
        if (db == null)
          return new String[0][0];

        JetUQuery q = db.GetQueryByResourceName(qryName);

        return D(q);
    }


    public JoinInfo[] getJoinInfos(String qryName)
    {
        String[][] info = (String[][])getJoins(qryName);
        return IsModified(info);
    }


    public JoinInfo[] getJoinInfos(String dbName, String qryName)
    {
        String[][] info = (String[][])getJoins(dbName, qryName);
        return IsModified(info);
    }


    JoinInfo[] IsModified(String[][] info)
    {
        int index = 0;
        // A null array gives an empty result rather than null.
        if (info != null)
        {
            JoinInfo[] rtn = new JoinInfo[info.length];

            for (int i = 0; i < rtn.length; i++)
            {
                int outerjoin = 0;
                try
                {
                    // A non-numeric outer-join cell falls back to 0 instead of aborting the whole
                    // conversion.
                    outerjoin = Integer.parseInt(info[i][6]);
                }
                catch (NumberFormatException e)
                {
                    outerjoin = 0;
                }

                // Argument order differs from the row layout: the operator in cell 4 comes before
                // the target table and column in cells 2 and 3. Cell 5 holds the text of a
                // boolean, so only "true" in any case sets the flag.
                rtn[i] = new JoinInfo(info[i][0], info[i][1], info[i][4], info[i][2], info[i][3],
                    info[i][5].equalsIgnoreCase("true"), outerjoin);
            }

            return rtn;
        }

        return new JoinInfo[0];
    }

 String[][] D(JetUQuery q)
    {
        // A null query, as from an unknown name, yields an empty array rather than null.
        if (q != null)
        {
            Vector psqlJoins = q.getPsqlQuery().getPsqlJoinsVector();
            // Row layout is fixed at seven cells: source table, source column, target table,
            // target column, operator, SQL-92 flag, outer join value. IsModified reads cells by
            // these positions, so keep both in step.
            String[][] rtn = new String[psqlJoins.size()][7];

            for (int i = 0; i < psqlJoins.size(); i++)
            {
                PsqlJoin pj = (PsqlJoin)psqlJoins.elementAt(i);

                rtn[i][0] = pj.getTableFrom().getName();
                rtn[i][1] = pj.getColumnFrom().getName();
                rtn[i][2] = pj.getTableTo().getName();
                rtn[i][3] = pj.getColumnTo().getName();
                rtn[i][4] = pj.getOperator();
                rtn[i][5] = String.valueOf(pj.isSql92());
                rtn[i][6] = String.valueOf(pj.getOuterJoin());
            }
            return rtn;
        }
        else
            return new String[0][0];
    }


    public String[][] getQBEInfo(String qryName)
    {
        JetUUniverse.setUniverse(S);
        JetUQuery q = S.getDatabase().GetQueryByResourceName(qryName);

        return F(q);
    }


    public String[][] getQBEInfo(String dbName, String qryName)
    {
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(dbName, S);

        if (db == null)
          return new String[0][0];

        JetUQuery q = db.GetQueryByResourceName(qryName);

        return F(q);
    }


    // Each row: table name, column name, then the column's conditions
    String[][] F(JetUQuery q)
    {
        if (q != null)
        {
            Vector qbeRows = q.getPsqlQuery().getSelColsVector();
            int max = 0;
            for (int i = 0; i < qbeRows.size(); i++)
            {
                PsqlSelColumn c = (PsqlSelColumn)qbeRows.elementAt(i);
                Vector cons = c.getConditionsVector();
                if (cons.size() > max)
                    max = cons.size();
            }

            // Each row is as wide as the column with the most conditions, plus two cells for the
            // table and column names. Shorter rows keep null in their trailing cells. With columns
            // holding 1 and 3 conditions, every row has width 5, and the first row's cells 3 and 4
            // stay null.
            String[][] rtn = new String[qbeRows.size()][max + 2];
            for (int i = 0; i < qbeRows.size(); i++)
            {
                PsqlSelColumn pj = (PsqlSelColumn)qbeRows.elementAt(i);
                Vector vc = pj.getConditionsVector();
                rtn[i][1] = pj.getName();
                rtn[i][0] = pj.getTableName();

                for (int j = 0; j < vc.size(); j++)
                    rtn[i][j + 2] = (String)vc.elementAt(j);
            }
            return rtn;
        }
        else
            return new String[0][0];
    }


    public QBEInfo[] getQBEInfos(String qryName)
    {
        String[][] info = getQBEInfo(qryName);
        return IsTableNameExist(info);
    }


    public QBEInfo[] getQBEInfos(String dbName, String qryName)
    {
        String[][] info = getQBEInfo(dbName, qryName);
        return IsTableNameExist(info);
    }

    QBEInfo[] IsTableNameExist(String[][] info)
    {
        int index = 0;

        if (info != null && info.length != 0)
        {
            // Every row from F has the same width, so the row count times the width of row 0
            // bounds the number of conditions. With 2 rows of width 5 the buffer holds 10, and
            // conditions 1 and 3 yield 4 entries after trimming.
            QBEInfo[] tmp = new QBEInfo[info.length * info[0].length];

            for (int i = 0; i < info.length; i++)
            {
                for (int j = 2; j < info[i].length; j++)
                {
                    // Null and empty cells are the padding left by F and produce no entry.
                    if (info[i][j] != null && info[i][j].length() != 0)
                        tmp[index++] = new QBEInfo(info[i][0], info[i][1], info[i][j]);
                }
            }

            QBEInfo[] rtn = new QBEInfo[index];

            System.arraycopy(tmp, 0, rtn, 0, index);

            return rtn;
        }

        return new QBEInfo[0];
    }


    public String[] getSubQueries(String qryName)
    {
        JetUUniverse.setUniverse(S);
        JetUDatabase db = S.getDatabase();
        JetUQuery q = db.GetQueryByResourceName(qryName);
        if (q == null)
            setError("getSubQueries(" + qryName + "): invalid query name");
        // Runs even when the query was not found; JDBC then returns an empty array.
        return JDBC(q);
    }


    public String[] getSubQueries(String dbName, String qryName)
    {
        JetUUniverse.setUniverse(S);
        JetUDatabase db = addField(dbName, S);
        JetUQuery q = null;
        if (db != null)
            q = db.GetQueryByResourceName(qryName);

        if (q == null)
            setError("getSubQueries(" + qryName + "): invalid query name");

        return JDBC(q);
    }


    String[] JDBC(JetUQuery q)
    {
        Vector vc = new Vector();
        if (q != null)
        {
            Vector queries = q.getDatabase().getQueries();
            String[] allQueriesNames = new String[queries.size()];
            for (int i = 0; i < queries.size(); i++)
                allQueriesNames[i] = ((JetUQuery)queries.elementAt(i)).getResourceName();

            RptPsqlQuery query = q.getPsqlQuery();
            Vector vcob = query.getSearchConditionGroups();
            Vector cnds = RptPsqlQuery.convertExpression2Vector(vcob);

            // The flat AND-expression vector is read only when the search condition groups yield
            // no conditions.
            if (cnds == null || cnds.size() == 0)
            {
                Vector con = query.getAndExpressionVector();
                if (con != null && con.size() != 0)
                {
                    // four entries per condition; the operands are the second and fourth
                    int i = 0;
                    // Integer division drops a trailing partial group. For example, 10 entries
                    // give 2 conditions, and the last 2 entries are never read.
                    int rows = con.size() / 4;
                    for (int j = 0; j < rows; j++)
                    {
                        // Skips the first entry of the group; the second is the left operand.
                        i++;
                        String left = (String)con.elementAt(i++);
                        // Skips the third entry; the fourth is the right operand.
                        i++;
                        String right = (String)con.elementAt(i++);

                        I(vc, allQueriesNames, left);
                        I(vc, allQueriesNames, right);
                    }
                }
            }
            else
            {
                for (int i = 0; i < cnds.size(); i++)
                {
                    Vector vcAndCnds = (Vector)cnds.elementAt(i);
                    Object index = null;
                    for (int j = 0; j < vcAndCnds.size(); j++)
                    {
                        String cnd[] = (String[])vcAndCnds.elementAt(j);
                        I(vc, allQueriesNames, cnd[0]);
                        // The middle element of each condition is not examined; only the two
                        // operands are passed on.
                        I(vc, allQueriesNames, cnd[2]);
                    }
                }
            }

            String[] strs = new String[vc.size()];
            for (int i = 0; i < vc.size(); i++)
                strs[i] = ((String)vc.elementAt(i)).substring(1);

            return strs;
        }
        setError("getSubQueries( ): void qryName");
        return new String[0];

    }


    public String[][] getAndConditions(String qryName)
    {
        JetUUniverse.setUniverse(S);
        JetUDatabase db = S.getDatabase();
        JetUQuery q = db.GetQueryByResourceName(qryName);

        return  J(q);
    }

}
