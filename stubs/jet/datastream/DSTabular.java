package jet.datastream;

/** Stand-in for the host class jet.datastream.DSTabular: a tabular (free grid) object on a built page. */
public class DSTabular extends DSContainer {

    /** Creates the result built from the given template. */
    public DSTabular(DSTemplatible template) {
        super(template);
    }
}
