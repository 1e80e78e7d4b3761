package jet.report;

import jet.util.IntVector;

/** Stand-in for the host class jet.report.FilterOptions: the filter choices selected on a field (indexes into its option list). */
public class FilterOptions implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The selected option indexes. */
    private final IntVector selected = new IntVector();

    /** Returns the selected option indexes. */
    public IntVector getSelectedItems() {
        return selected;
    }

    /** Returns whether the given option index is selected. */
    public boolean isSelected(int index) {
        return selected.contains(index);
    }
}
