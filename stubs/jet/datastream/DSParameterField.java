package jet.datastream;

/** Stand-in for the host class jet.datastream.DSParameterField: a parameter field of a parameter form on a built page. */
public class DSParameterField extends DSField {

    /** Creates the result built from the given template. */
    public DSParameterField(DSTemplatible template) {
        super(template);
    }
}
