package jet.datastream;

/** Stand-in for the host class jet.datastream.DSTableObject: a table on a built page, holding its rows. */
public class DSTableObject extends DSContainer {

    /** Creates the result built from the given template. */
    public DSTableObject(DSTemplatible template) {
        super(template);
    }
}
