package jet.api;

import java.util.Vector;

/** The unions of a query, in query order. */
public class UnionInfos {

    private final Vector unions = new Vector();

    /** Appends a union. */
    public void add(UnionInfo union) {
        unions.addElement(union);
    }

    /** @return The unions in order. */
    public UnionInfo[] getUnionInfos() {
        UnionInfo[] result = new UnionInfo[unions.size()];
        unions.copyInto(result);
        return result;
    }
}
