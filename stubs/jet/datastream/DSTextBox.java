package jet.datastream;

/** Stand-in for the host class jet.datastream.DSTextBox: a text box on a built page, holding its paragraphs. */
public class DSTextBox extends DSContainer {

    /** Creates the result built from the given template. */
    public DSTextBox(DSTemplatible template) {
        super(template);
    }
}
