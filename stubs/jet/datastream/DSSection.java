package jet.datastream;

/** Stand-in for the host class jet.datastream.DSSection: a section (a panel instance, e.g. a group header) on a built page. */
public class DSSection extends DSContainer {

    /** Creates the result built from the given template. */
    public DSSection(DSTemplatible template) {
        super(template);
    }
}
