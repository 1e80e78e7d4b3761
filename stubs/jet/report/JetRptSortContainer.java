package jet.report;

import java.util.Vector;

/** Stand-in for the host class jet.report.JetRptSortContainer: an ordered list of sort conditions. */
public class JetRptSortContainer implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The sort conditions, in order. */
    private final Vector sorts = new Vector();

    /** Appends a sort condition. */
    public void add(JetRptSort sort) {
        sorts.addElement(sort);
    }

    /** Returns the sort conditions (the live list). */
    public Vector getChildren() {
        return sorts;
    }

    /** Returns the number of sort conditions. */
    public int size() {
        return sorts.size();
    }
}
