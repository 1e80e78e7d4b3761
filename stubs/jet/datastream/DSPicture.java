package jet.datastream;

/** Stand-in for the host class jet.datastream.DSPicture: a picture on a built page. */
public class DSPicture extends JRVisiableResult {

    /** Creates the result built from the given template. */
    public DSPicture(DSTemplatible template) {
        super(template);
    }
}
