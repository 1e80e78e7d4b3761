package jet.datastream;

/** Stand-in for the host class jet.datastream.DSSubBody: the body of a subreport on a built page. */
public class DSSubBody extends DSContainer {

    /** Creates the result built from the given template. */
    public DSSubBody(DSTemplatible template) {
        super(template);
    }
}
