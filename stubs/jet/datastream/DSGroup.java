package jet.datastream;

/** Stand-in for the host class jet.datastream.DSGroup: a group of objects on a built page. */
public class DSGroup extends DSContainer {

    /** Creates the result built from the given template. */
    public DSGroup(DSTemplatible template) {
        super(template);
    }
}
