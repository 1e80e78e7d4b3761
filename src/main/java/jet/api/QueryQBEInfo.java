package jet.api;

import java.util.Vector;

/** The query-by-example conditions of a query to build; each condition added is itself a QueryQBEInfo. */
public class QueryQBEInfo {

    /**
     * As in QueryJoinInfo, one class serves as the list and as a single condition. The list form
     * leaves column and condition null.
     */
    private final Vector conditions = new Vector();
    private String column;
    private String condition;

    /** Creates an empty list of conditions for createQuery; the conditions are appended with add, so there is nothing to set. */
    public QueryQBEInfo() {
    }

    /** Creates one condition on the selected column. */
    public QueryQBEInfo(String column, String condition) {
        this.column = column;
        this.condition = condition;
    }

    /** Appends a condition to this list. */
    public void add(QueryQBEInfo qbe) {
        // Stored by reference; null and duplicates are accepted.
        conditions.addElement(qbe);
    }

    /** @return The conditions of this list. */
    Vector getConditions() {
        return conditions;
    }

    /** @return The column the condition applies to. */
    String getColumn() {
        return column;
    }

    /** @return The condition text. */
    String getCondition() {
        return condition;
    }
}
