package jet.datastream;

/** Stand-in for the host class jet.datastream.DSCTField: a crosstab cell field on a built page. */
public class DSCTField extends DSField {

    /** The grid info of the header or cell the field sits in. */
    private final CTGridInfo parentGridInfo;

    /** The values the field passes to its linked report (DbValueComparer each). */
    private java.util.List linkReportValues;

    /** Creates the field built from the given template, in the given grid cell. */
    public DSCTField(DSTemplatible template, CTGridInfo parentGridInfo) {
        super(template);
        this.parentGridInfo = parentGridInfo;
    }

    /** Returns the grid info of the header or cell the field sits in. */
    public CTGridInfo getParentGridInfo() {
        return parentGridInfo;
    }

    /** Returns the values the field passes to its linked report, or null. */
    public java.util.List getLinkReportValues() {
        return linkReportValues;
    }
}
