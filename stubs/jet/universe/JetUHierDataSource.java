package jet.universe;

import jet.xml.model.ElementNode;

/** Stand-in for the host class jet.universe.JetUHierDataSource: a hierarchical (XML-like) data source of a database, described by a tree of element nodes. */
public class JetUHierDataSource extends JetUQueriable {

    private static final long serialVersionUID = 1L;

    /** The class giving the data, or the schema location. */
    protected String className;

    /** The connection text handed to the class. */
    protected String connection;

    /** The root element of the data's structure. */
    protected ElementNode eltRoot;

    /** Whether the property sheet hides the source properties. */
    protected boolean prosHidden;

    /** Creates a hierarchical data source with the given name, class and connection text. */
    public JetUHierDataSource(String resourceName, String className, String connection) {
        super(resourceName);
        this.className = className;
        this.connection = connection;
    }

    /** Hides the source properties. */
    public void hidePros() {
        prosHidden = true;
    }

    /** Sets the root element of the structure. */
    public void setEltRoot(ElementNode eltRoot) {
        this.eltRoot = eltRoot;
    }
}
