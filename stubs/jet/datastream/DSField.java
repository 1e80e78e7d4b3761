package jet.datastream;

/** Stand-in for the host class jet.datastream.DSField: a field (a text or value cell) on a built page. */
public class DSField extends JRVisiableResult {

    /** Creates the result built from the given template. */
    public DSField(DSTemplatible template) {
        super(template);
    }
}
