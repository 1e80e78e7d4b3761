package jet.datastream;

/** Stand-in for the host class jet.datastream.DSParagraphText: a paragraph of a text box on a built page. */
public class DSParagraphText extends DSField {

    /** Creates the result built from the given template. */
    public DSParagraphText(DSTemplatible template) {
        super(template);
    }
}
