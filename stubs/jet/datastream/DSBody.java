package jet.datastream;

/** Stand-in for the host class jet.datastream.DSBody: the body of a built page. */
public class DSBody extends DSContainer {

    /** Creates the result built from the given template. */
    public DSBody(DSTemplatible template) {
        super(template);
    }
}
