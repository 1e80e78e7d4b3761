package jet.datastream;

/** Stand-in for the host class jet.datastream.DSParameterForm: a parameter form on a built page, holding its fields. */
public class DSParameterForm extends DSContainer {

    /** Creates the result built from the given template. */
    public DSParameterForm(DSTemplatible template) {
        super(template);
    }
}
