package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.CTSumFldInfo: a crosstab summary field to create. */
public class CTSumFldInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The business-logic column name. */
    private String blColumnName;

    /** The label, or null. */
    private String label;

    /** Sets the business-logic column name. */
    public void set_blColumnName(String blColumnName) {
        this.blColumnName = blColumnName;
    }

    /** Sets the label. */
    public void set_label(String label) {
        this.label = label;
    }

    /** Returns the business-logic column name. */
    public String get_blColumnName() {
        return blColumnName;
    }
}
