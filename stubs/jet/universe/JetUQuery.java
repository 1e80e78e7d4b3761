package jet.universe;

import java.util.Vector;

import jet.universe.psql.RptPsqlQuery;
import toolkit.db.PsqlJoin;
import toolkit.db.PsqlSelColumn;
import toolkit.db.PsqlTable;
import toolkit.db.PsqlUnion;

/** Stand-in for the host class jet.universe.JetUQuery: a query of a database, built from a query definition; its fields and business logics are its children. */
public class JetUQuery extends JetUQueriable {

    private static final long serialVersionUID = 1L;

    /** The SQL-92 outer join words by outer join type code (1 left, 2 right, 3 full). */
    private static final String[] OUTER_JOINS = { null, " LEFT OUTER JOIN ", " RIGHT OUTER JOIN ", " FULL OUTER JOIN " };

    /** The query definition. */
    protected RptPsqlQuery psqlQuery;

    /** Creates a query with the given resource name on the given query definition. */
    public JetUQuery(String resourceName, RptPsqlQuery psqlQuery) {
        super(resourceName);
        this.psqlQuery = psqlQuery;
        for (int i = 0; psqlQuery != null && i < psqlQuery.getSelColsVector().size(); i++) {
            addField((PsqlSelColumn) psqlQuery.getSelColsVector().get(i));
        }
    }

    /** Returns the query definition. */
    public RptPsqlQuery getPsqlQuery() {
        return psqlQuery;
    }

    /** Sets the query definition. */
    public void setPsqlQuery(RptPsqlQuery psqlQuery) {
        this.psqlQuery = psqlQuery;
    }

    /** Adds a field for the given select column (a computed field when the column is computed). */
    public void addField(PsqlSelColumn column) {
        add(column.isCompCol() ? new JetUCompColQueryField(column.getName(), column)
                : new JetUFldQueryField(column.getName(), column));
    }

    /** Removes the given field. */
    public void removeField(JetUQueryField field) {
        remove(field);
    }

    /** Returns the children, after dropping the fields whose selected column left the query definition. */
    public Vector getChildren() {
        Vector fields = super.childrenOf(JetUQueryField.class);
        for (int i = 0; psqlQuery != null && i < fields.size(); i++) {
            JetUQueryField field = (JetUQueryField) fields.get(i);
            if (field.getPsqlSelColumn() != null && !psqlQuery.getSelColsVector().contains(field.getPsqlSelColumn())) {
                remove(field);
            }
        }
        return super.getChildren();
    }

    /** Returns the children of a type, after dropping the fields whose selected column left the query definition. */
    protected Vector childrenOf(Class type) {
        getChildren();
        return super.childrenOf(type);
    }

    /** Returns the fields taken from table columns (not the computed ones). */
    public Vector getDBFields() {
        return childrenOf(JetUFldQueryField.class);
    }

    /** Returns the SQL text built from the query definition: selected columns, tables, joins, QBE conditions, search conditions and the queries united with it. */
    public String getSQLString() {
        if (psqlQuery == null) {
            return "";
        }
        StringBuilder sql = new StringBuilder(psqlQuery.isDistinct() ? "SELECT DISTINCT " : "SELECT ");
        Vector cols = psqlQuery.getSelColsVector();
        StringBuilder where = new StringBuilder();
        for (int i = 0; i < cols.size(); i++) {
            PsqlSelColumn col = (PsqlSelColumn) cols.get(i);
            String name = col.isCompCol() ? col.getExpressionOfCompCol() + " AS " + col.getName() : column(col.getTableName(), col.getName());
            sql.append(i == 0 ? "" : ", ").append(name);
            for (int j = 0; j < col.vConditions.size(); j++) {
                and(where, column(col.getTableName(), col.getName()) + " " + col.vConditions.get(j), "AND");
            }
        }
        Vector tables = psqlQuery.getPsqlTablesVector();
        Vector joins = psqlQuery.getPsqlJoinsVector();
        StringBuilder from = new StringBuilder();
        for (int i = 0; i < tables.size(); i++) {
            if (!isOuterJoined((PsqlTable) tables.get(i))) {
                from.append(from.length() == 0 ? " FROM " : ", ").append(((PsqlTable) tables.get(i)).getShowName(true));
                appendOuterJoins(from, (PsqlTable) tables.get(i));
            }
        }
        sql.append(from);
        for (int i = 0; i < joins.size(); i++) {
            PsqlJoin join = (PsqlJoin) joins.get(i);
            if (!isOuter(join)) {
                and(where, condition(join), "AND");
            }
        }
        Vector groups = RptPsqlQuery.convertExpression2Vector(psqlQuery.getSearchConditionGroups());
        for (int i = 0; i < groups.size(); i++) {
            Vector group = (Vector) groups.get(i);
            String logic = "AND";
            for (int j = 0; j < group.size(); j++) {
                String[] cond = (String[]) group.get(j);
                and(where, operand(cond[0]) + " " + cond[1] + " " + operand(cond[2]), logic);
                logic = cond[3] == null || cond[3].length() == 0 ? "AND" : cond[3];
            }
        }
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        Vector unions = psqlQuery.getUnionVector();
        for (int i = 0; i < unions.size(); i++) {
            PsqlUnion union = (PsqlUnion) unions.get(i);
            JetUQuery other = getDatabase() == null ? null : getDatabase().GetQueryByResourceName(union.getUnionQuery());
            if (other != null && other != this) {
                sql.append(union.isUnionAll() ? " UNION ALL " : " UNION ").append(other.getSQLString());
            }
        }
        return sql.toString();
    }

    /** Returns whether the join is an outer join written in SQL-92 syntax (in FROM, not in WHERE). */
    private static boolean isOuter(PsqlJoin join) {
        return join.isSql92() && join.getOuterJoin() > 0 && join.getOuterJoin() < OUTER_JOINS.length;
    }

    /** Returns whether an outer join leads to the table (which is then written after the table it is joined from). */
    private boolean isOuterJoined(PsqlTable table) {
        Vector joins = psqlQuery.getPsqlJoinsVector();
        for (int i = 0; i < joins.size(); i++) {
            if (isOuter((PsqlJoin) joins.get(i)) && ((PsqlJoin) joins.get(i)).getTableTo() == table) {
                return true;
            }
        }
        return false;
    }

    /** Appends each table outer-joined from the table with its join condition, then the tables outer-joined from that one. */
    private void appendOuterJoins(StringBuilder from, PsqlTable table) {
        Vector joins = psqlQuery.getPsqlJoinsVector();
        for (int i = 0; i < joins.size(); i++) {
            PsqlJoin join = (PsqlJoin) joins.get(i);
            if (isOuter(join) && join.getTableFrom() == table && join.getTableTo() != table) {
                from.append(OUTER_JOINS[join.getOuterJoin()]).append(join.getTableTo().getShowName(true)).append(" ON ").append(condition(join));
                appendOuterJoins(from, join.getTableTo());
            }
        }
    }

    /** Returns the join condition: from column, operator, to column. */
    private static String condition(PsqlJoin join) {
        return column(join.getTableFrom().getName(), join.getColumnFrom().getName()) + " " + join.getOperator() + " "
                + column(join.getTableTo().getName(), join.getColumnTo().getName());
    }

    /** Returns a condition operand, with a sub-query (@ and the name of another query of the database) as its SQL in parentheses. */
    private String operand(String text) {
        JetUQuery other = text == null || !text.startsWith("@") || getDatabase() == null ? null
                : getDatabase().GetQueryByResourceName(text.substring(1));
        return other == null || other == this ? text : "(" + other.getSQLString() + ")";
    }

    /** Returns the column name qualified by its table name when it has one. */
    private static String column(String table, String name) {
        return table == null ? name : table + "." + name;
    }

    /** Appends a condition to the where text, after the logic word when the text is not empty. */
    private static void and(StringBuilder where, String condition, String logic) {
        where.append(where.length() == 0 ? "" : " " + logic + " ").append(condition);
    }
}
