package jet.datasource.hds;

/** Stand-in for the host class jet.datasource.hds.HDSElementNode: an element of a hierarchical data source structure. */
public class HDSElementNode extends jet.xml.model.ElementNode {

    /** Creates an element with the given name. */
    public HDSElementNode(String name) {
        super(name);
    }
}
