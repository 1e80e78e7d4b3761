package jet.datastream;

/** Stand-in for the host class jet.datastream.DSTabularCell: a cell of a tabular object on a built page. */
public class DSTabularCell extends DSContainer {

    /** Creates the result built from the given template. */
    public DSTabularCell(DSTemplatible template) {
        super(template);
    }
}
