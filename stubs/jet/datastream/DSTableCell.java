package jet.datastream;

/** Stand-in for the host class jet.datastream.DSTableCell: a cell of a table on a built page. */
public class DSTableCell extends DSContainer {

    /** Creates the result built from the given template. */
    public DSTableCell(DSTemplatible template) {
        super(template);
    }
}
