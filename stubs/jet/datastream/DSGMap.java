package jet.datastream;

/** Stand-in for the host class jet.datastream.DSGMap: a map on a built page, holding its markers. */
public class DSGMap extends DSContainer {

    /** Creates the result built from the given template. */
    public DSGMap(DSTemplatible template) {
        super(template);
    }
}
