package jet.datastream;

/** Stand-in for the host class jet.datastream.DSFilterControl: a filter control on a built page. */
public class DSFilterControl extends JRVisiableResult {

    /** Creates the result built from the given template. */
    public DSFilterControl(DSTemplatible template) {
        super(template);
    }
}
