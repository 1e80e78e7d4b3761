package jet.datastream;

/** Stand-in for the host class jet.datastream.DSMultiValueContainer: a container repeating its content for several values on a built page. */
public class DSMultiValueContainer extends DSContainer {

    /** Creates the result built from the given template. */
    public DSMultiValueContainer(DSTemplatible template) {
        super(template);
    }
}
