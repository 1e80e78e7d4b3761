package jet.datastream;

/** Stand-in for the host class jet.datastream.DSCrossTab: a crosstab on a built page. */
public class DSCrossTab extends DSContainer {

    /** Creates the result built from the given template. */
    public DSCrossTab(DSTemplatible template) {
        super(template);
    }
}
