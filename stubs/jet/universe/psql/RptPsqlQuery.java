package jet.universe.psql;

import java.util.Vector;

import toolkit.db.PsqlSelColumn;
import toolkit.db.PsqlTable;

/** Stand-in for the host class jet.universe.psql.RptPsqlQuery: the definition of a query (tables, selected columns, joins, conditions, unions). */
public class RptPsqlQuery implements Cloneable, java.io.Serializable {

    /** Whether mapping names are shown instead of column names. */
    public boolean bShowMappingName;
    /** The search condition groups as edited by the catalog API. */
    public Vector vSCGrps;
    /** The selected columns (PsqlSelColumn). */
    public Vector vSelCols = new Vector();
    private Vector tables = new Vector();
    private Vector joins = new Vector();
    private Vector unions = new Vector();
    private Vector searchConditionGroups = new Vector();
    private final Vector andExpressions = new Vector();
    private boolean distinct;
    private boolean resolved;
    private String mappingName;
    private Object universe;
    private String databaseName;
    private Object connection;

    /** Adds a table. */
    public void addPsqlTable(PsqlTable table) {
        tables.add(table);
    }

    /** Removes a table; false if it was not there. */
    public boolean removePsqlTable(PsqlTable table) {
        return tables.remove(table);
    }

    /** Replaces the tables. */
    public void initialPsqlTables(Vector newTables) {
        tables = newTables == null ? new Vector() : newTables;
    }

    /** Returns the tables (PsqlTable). */
    public Vector getPsqlTables() {
        return tables;
    }

    /** Returns the tables (PsqlTable). */
    public Vector getPsqlTablesVector() {
        return tables;
    }

    /** Adds a selected column for the field with that resource name, taken from the last added of the query's tables that has it (else a column of that name alone), and returns it. */
    public PsqlSelColumn addUFieldByName(String fieldName) {
        PsqlTable owner = null;
        String columnName = fieldName;
        jet.universe.JetUDatabase database = universe instanceof jet.universe.JetUUniverse
                ? (databaseName == null ? ((jet.universe.JetUUniverse) universe).getDatabase()
                        : ((jet.universe.JetUUniverse) universe).getDatabase(databaseName)) : null;
        jet.universe.JetUConnection conn = database == null ? null : database.getConnection();
        for (int i = tables.size() - 1; conn != null && owner == null && i >= 0; i--) {
            PsqlTable table = (PsqlTable) tables.get(i);
            jet.universe.JetUTableView view = conn.GetTableOrViewByResourceName(table.getMappingName());
            jet.universe.JetUField field = view == null ? null : view.getFieldByResourceName(fieldName);
            if (field != null) {
                owner = table;
                columnName = field.getFldName();
            }
        }
        PsqlSelColumn col = new PsqlSelColumn(owner, columnName, -1, "", 0, 0, 0, 0, 0, fieldName);
        vSelCols.add(col);
        return col;
    }

    /** Returns whether the selected column may be removed: no join uses it. */
    public boolean canRemove(PsqlSelColumn col) {
        for (int i = 0; i < joins.size(); i++) {
            toolkit.db.PsqlJoin join = (toolkit.db.PsqlJoin) joins.get(i);
            if (join.getColumnFrom() == col || join.getColumnTo() == col) {
                return false;
            }
        }
        return true;
    }

    /** Removes a selected column. */
    public void removeQueryField(PsqlSelColumn col) {
        vSelCols.remove(col);
    }

    /** Returns the selected columns (PsqlSelColumn). */
    public Vector getSelColsVector() {
        return vSelCols;
    }

    /** Returns the joins (PsqlJoin). */
    public Vector getPsqlJoinsVector() {
        return joins;
    }

    /** Replaces the joins. */
    public void setPsqlJoinsVector(Vector newJoins) {
        joins = newJoins == null ? new Vector() : newJoins;
    }

    /** Returns the unions (PsqlUnion). */
    public Vector getUnionVector() {
        return unions;
    }

    /** Returns the search condition groups. */
    public Vector getSearchConditionGroups() {
        return searchConditionGroups;
    }

    /** Replaces the search condition groups. */
    public void setSearchConditionGroups(Vector groups) {
        searchConditionGroups = groups == null ? new Vector() : groups;
    }

    /** Returns the condition expressions joined by AND. */
    public Vector getAndExpressionVector() {
        return andExpressions;
    }

    /** Returns the condition expression form of a list of conditions (String[] of expression, operator, expression, logic): one group holding them; a list of groups is copied as it is. */
    public static Vector scGroup2scExpression(Vector groups) {
        Vector expression = new Vector();
        if (groups == null || groups.isEmpty()) {
            return expression;
        }
        if (groups.firstElement() instanceof Vector) {
            expression.addAll(groups);
        } else {
            expression.add(new Vector(groups));
        }
        return expression;
    }

    /** Returns the groups of a condition expression, each a list of String[] conditions. */
    public static Vector convertExpression2Vector(Vector expressions) {
        return expressions == null ? new Vector() : new Vector(expressions);
    }

    /** Returns a copy of the query with its own lists. */
    public RptPsqlQuery getCopy() {
        try {
            RptPsqlQuery copy = (RptPsqlQuery) clone();
            copy.vSelCols = new Vector(vSelCols);
            copy.tables = new Vector(tables);
            copy.joins = new Vector(joins);
            copy.unions = new Vector(unions);
            copy.searchConditionGroups = new Vector(searchConditionGroups);
            copy.vSCGrps = vSCGrps == null ? null : new Vector(vSCGrps);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns whether the query selects distinct rows. */
    public boolean isDistinct() {
        return distinct;
    }

    /** Sets whether the query selects distinct rows. */
    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    /** Sets whether the query is resolved. */
    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    /** Resolves the query against the catalog: keeps the catalog, rebuilds the query from its tables (drops the selected columns and joins of tables no longer in it) and marks it resolved. */
    public void resolveAll(Object catalog) {
        this.universe = catalog;
        for (int i = vSelCols.size() - 1; i >= 0; i--) {
            String table = ((PsqlSelColumn) vSelCols.get(i)).getTableName();
            if (table != null && PsqlTable.getTableByWitchName(tables, table, false) == null) {
                vSelCols.remove(i);
            }
        }
        for (int i = joins.size() - 1; i >= 0; i--) {
            toolkit.db.PsqlJoin join = (toolkit.db.PsqlJoin) joins.get(i);
            if (!tables.contains(join.getTableFrom()) || !tables.contains(join.getTableTo())) {
                joins.remove(i);
            }
        }
        this.resolved = true;
    }

    /** Sets the mapping name of the query. */
    public void setMappingName(String mappingName) {
        this.mappingName = mappingName;
    }

    /** Sets whether mapping names are shown. */
    public void setShowMappingName(boolean show) {
        this.bShowMappingName = show;
    }

    /** Sets the catalog and the data source name of the query. */
    public void setUniverse(Object catalog, String databaseName) {
        this.universe = catalog;
        this.databaseName = databaseName;
    }

    /** Returns the connection of the query. */
    public Object getUConnection() {
        return connection;
    }

    /** Sets the connection of the query. */
    public void setUConnection(Object connection) {
        this.connection = connection;
    }
}
