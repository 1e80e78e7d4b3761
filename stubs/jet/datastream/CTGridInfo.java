package jet.datastream;

/** Stand-in for the host class jet.datastream.CTGridInfo: the place of a crosstab header cell in its grid. */
public class CTGridInfo {

    /** The header kind: 1 column header, 2 row header. */
    public int type;

    /** Number of columns the cell spans. */
    private final int colSpan;

    /** Number of rows the cell spans. */
    private final int rowSpan;

    /** Whether the cell's group can be expanded and collapsed. */
    private final boolean expandable;

    /** Creates the grid info. */
    public CTGridInfo(int type, int colSpan, int rowSpan, boolean expandable) {
        this.type = type;
        this.colSpan = colSpan;
        this.rowSpan = rowSpan;
        this.expandable = expandable;
    }

    /** Tells whether the cell's group can be expanded and collapsed. */
    public boolean canExpanded() {
        return expandable;
    }

    /** Returns the number of columns the cell spans. */
    public int getColSpan() {
        return colSpan;
    }

    /** Returns the number of rows the cell spans. */
    public int getRowSpan() {
        return rowSpan;
    }
}
