package jet.datastream;

/** Stand-in for the host class jet.datastream.DSNavigateButton: a button of a navigation bar on a built page. */
public class DSNavigateButton extends DSField {

    /** Creates the result built from the given template. */
    public DSNavigateButton(DSTemplatible template) {
        super(template);
    }
}
