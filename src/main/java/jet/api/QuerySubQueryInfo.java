package jet.api;

import java.util.Vector;

/** The sub-query conditions of a query to build, kept as groups of four strings (expression1, operator, query name, logic). */
public class QuerySubQueryInfo {

    private final Vector items = new Vector();

    /** Appends the condition expression1 operator (queryName), joined to the next by logic. */
    public void add(String expression1, String operator, String queryName, String logic) {
        items.addElement(expression1);
        items.addElement(operator);
        items.addElement(queryName);
        items.addElement(logic);
    }

    /** @return The conditions, four strings each. */
    Vector I() {
        return items;
    }
}
