package jet.api;

/** One sub-query condition of a query: expression1 operator (sub query), joined to the next by logic. */
public class SubQueryInfo {

    private String expression1;
    private String operator;
    private String queryName;
    private String logic;

    /** Creates the condition on the sub query queryName. */
    public SubQueryInfo(String expression1, String operator, String queryName, String logic) {
        // All four values are stored as given, with no null or empty check.
        this.expression1 = expression1;
        this.operator = operator;
        this.queryName = queryName;
        this.logic = logic;
    }

    /** @return The left expression. */
    public String getExpression1() {
        return expression1;
    }

    /** @return The operator, e.g. "in". */
    public String getOperator() {
        return operator;
    }

    /** @return The name of the sub query. */
    public String getQueryname() {
        // Returns queryName. Callers must match the lower-case n in this getter's name.
        return queryName;
    }

    /** @return The logic that joins this condition to the next one. */
    public String getLogic() {
        return logic;
    }
}
