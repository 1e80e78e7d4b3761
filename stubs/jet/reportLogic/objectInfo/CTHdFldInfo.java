package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.CTHdFldInfo: a crosstab header field to create (column or row header). */
public class CTHdFldInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The field name, or "" for a generated one. */
    private final String name;

    /** Whether the field is on the column (X) header. */
    private final boolean xHeader;

    /** The business-logic column name. */
    private String blColumnName;

    /** The sort order: 0 ascending, 1 descending, 3 none. */
    private int sortOrder;

    /** The title, or null. */
    private String title;

    /** Creates a header field on the column (true) or row header. */
    public CTHdFldInfo(String name, boolean xHeader) {
        this.name = name;
        this.xHeader = xHeader;
    }

    /** Sets the business-logic column name. */
    public void set_blColumnName(String blColumnName) {
        this.blColumnName = blColumnName;
    }

    /** Sets the sort order. */
    public void set_sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /** Sets the title. */
    public void set_title(String title) {
        this.title = title;
    }

    /** Returns the business-logic column name. */
    public String get_blColumnName() {
        return blColumnName;
    }
}
