package jet.api;

import java.util.Vector;

/** The unions of a query, in query order. */
public class UnionInfos {

    private final Vector unions = new Vector();

    /** Appends a union. */
    public void add(UnionInfo union) {
        // Appends at the end to keep query order. Null and duplicates are accepted.
        unions.addElement(union);
    }
}
