package jet.api;

/** One search condition of a query: expression1 operator expression2, joined to the next by logic ("and"/"or"). */
public class AndInfo {

    private String expression1;
    private String operator;
    private String expression2;
    private String logic;

    /** Creates the condition. */
    public AndInfo(String expression1, String operator, String expression2, String logic) {
        // Values are stored as given, including null. With no setters, they are fixed once
        // constructed.
        this.expression1 = expression1;
        this.operator = operator;
        this.expression2 = expression2;
        this.logic = logic;
    }

    /** @return The left expression. */
    public String getExpression1() {
        return expression1;
    }

    /** @return The comparison operator. */
    public String getOperator() {
        return operator;
    }

    /** @return The right expression. */
    public String getExpression2() {
        return expression2;
    }

    /** @return The logic that joins this condition to the next one. */
    public String getLogic() {
        return logic;
    }
}
