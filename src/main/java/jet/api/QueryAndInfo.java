package jet.api;

import java.util.Vector;

/** The search conditions of a query to build, kept as groups of four strings (expression1, operator, expression2, logic). */
public class QueryAndInfo {

    private final Vector items = new Vector();

    /** Appends the condition expression1 operator expression2, joined to the next by logic. */
    public void add(String expression1, String operator, String expression2, String logic) {
        // The four values always go in together, so the size stays a multiple of four and
        // condition i starts at index 4*i.
        items.addElement(expression1);
        items.addElement(operator);
        items.addElement(expression2);
        items.addElement(logic);
    }

    /** @return The conditions, four strings each. */
    Vector getConditions() {
        return items;
    }
}
