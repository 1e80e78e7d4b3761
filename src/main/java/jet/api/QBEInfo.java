package jet.api;

/** One query-by-example condition of a query: a table column and its condition expression. */
public class QBEInfo {

    private String tableName;
    private String columnName;
    private String expression;

    /** Creates the condition expression on tableName.columnName. */
    public QBEInfo(String tableName, String columnName, String expression) {
        // Stored as given. The expression is kept as text and not parsed, and the table and column
        // are not checked against the query.
        this.tableName = tableName;
        this.columnName = columnName;
        this.expression = expression;
    }

    /** @return The table of the column. */
    public String getTableName() {
        return tableName;
    }

    /** @return The column the condition applies to. */
    public String getColumnName() {
        return columnName;
    }

    /** @return The condition expression, e.g. "> 100". */
    public String getExpression() {
        return expression;
    }
}
