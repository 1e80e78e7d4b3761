package jet.datastream;

/** Stand-in for the host class jet.datastream.DSArea: an area (a repeated set of objects) on a built page. */
public class DSArea extends DSContainer {

    /** Creates the result built from the given template. */
    public DSArea(DSTemplatible template) {
        super(template);
    }
}
