package jet.datastream;

/** Stand-in for the host class jet.datastream.DSNavigateControl: a navigation bar on a built page, holding its buttons. */
public class DSNavigateControl extends DSContainer {

    /** Creates the result built from the given template. */
    public DSNavigateControl(DSTemplatible template) {
        super(template);
    }
}
