package jet.web.dhtml.filter;

/**
 * One condition of a filter: a column compared with a value by an operator ("eq", "in",
 * "isnull"…), joined to the next condition by "AND", "OR" or "END" (the last one). The column
 * type is "dbfiled", "formula" or "parameter".
 */
public class FilterCondition {

    private final String column;
    private final String operator;
    /**
     * A String[] prints as a list in parentheses; a null or empty value prints nothing after the
     * operator, as isnull needs.
     */
    private final Object value;
    /**
     * "END" is only written for the last condition; printed text turns it into AND.
     */
    private final String logic;
    /**
     * Compared as exact strings, so values must keep the spelling shown above.
     */
    private final String type;

    /** Creates the condition; the value is a String, a String[] (in, between) or another object. */
    public FilterCondition(String column, String operator, Object value, String logic, String type) {
        this.column = column;
        this.operator = operator;
        this.value = value;
        this.logic = logic;
        this.type = type;
    }

    /** Returns the column name. */
    public String getColumn() {
        return column;
    }

    /** Returns the operator name. */
    public String getOperator() {
        return operator;
    }

    /** Returns the compared value. */
    public Object getValue() {
        return value;
    }

    /** Returns the logic that joins the next condition ("AND", "OR" or "END"). */
    public String getLogic() {
        return logic;
    }

    /** Returns the column type ("dbfiled", "formula" or "parameter"). */
    public String getType() {
        return type;
    }
}
