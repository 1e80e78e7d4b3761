package jet.datastream;

/** Stand-in for the host class jet.datastream.DSTableRow: a row of a table on a built page. */
public class DSTableRow extends DSContainer {

    /** Creates the result built from the given template. */
    public DSTableRow(DSTemplatible template) {
        super(template);
    }
}
