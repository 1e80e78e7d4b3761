package jet.api;

import java.util.Vector;

/** The sub-query conditions of a query to build, kept as groups of four strings (expression1, operator, query name, logic). */
public class QuerySubQueryInfo {

    /**
     * With no add method here, entries can only be put in through the Vector that getConditions
     * returns.
     */
    private final Vector items = new Vector();

    /** @return The conditions, four strings each. */
    Vector getConditions() {
        return items;
    }
}
