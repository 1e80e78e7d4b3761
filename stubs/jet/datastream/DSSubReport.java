package jet.datastream;

/** Stand-in for the host class jet.datastream.DSSubReport: a subreport on a built page. */
public class DSSubReport extends DSContainer {

    /** Creates the result built from the given template. */
    public DSSubReport(DSTemplatible template) {
        super(template);
    }
}
