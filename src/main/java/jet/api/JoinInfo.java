package jet.api;

/** One join of a query: from table/column, operator, to table/column, SQL-92 syntax flag and outer join type. */
public class JoinInfo {

    private String tableFrom;
    private String columnFrom;
    private String operator;
    private String tableTo;
    private String columnTo;
    private boolean sql92;
    private int outerJoinType;

    /** Creates a join; outerJoinType 0 is an inner join, 1 a left, 2 a right and 3 a full outer join (written as such with sql92). */
    public JoinInfo(String tableFrom, String columnFrom, String operator, String tableTo, String columnTo,
            boolean sql92, int outerJoinType) {
        // All seven values are stored as given. None is checked for null, and an outerJoinType
        // outside 0 to 3 is not rejected.
        this.tableFrom = tableFrom;
        this.columnFrom = columnFrom;
        this.operator = operator;
        this.tableTo = tableTo;
        this.columnTo = columnTo;
        this.sql92 = sql92;
        this.outerJoinType = outerJoinType;
    }

    /** @return The table the join starts from. */
    public String getTableFrom() {
        return tableFrom;
    }

    /** @return The column the join starts from. */
    public String getColumnFrom() {
        return columnFrom;
    }

    /** @return The comparison operator, e.g. "=". */
    public String getOperator() {
        return operator;
    }

    /** @return The table the join goes to. */
    public String getTableTo() {
        return tableTo;
    }

    /** @return The column the join goes to. */
    public String getColumnTo() {
        return columnTo;
    }

    /** @return Whether the join is written in SQL-92 syntax. */
    public boolean isSQL92() {
        return sql92;
    }

    /** @return The outer join type, 0 for an inner join. */
    public int getOuterJoinType() {
        // Any int given to the constructor comes back unchanged, even one outside 0 to 3.
        return outerJoinType;
    }
}
