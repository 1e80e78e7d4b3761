package jet.web.dhtml.scene.filter;

import java.util.Vector;

/** A node of the column tree a filter editor offers: a folder, or a column the user can filter on. */
public class Resource {

    /**
     * The column name; null for folders and for a tree root.
     */
    private String id;
    private String displayName;
    /**
     * 0 until set; Tools sets it for every column it adds.
     */
    private int sqlType;
    private String inputFormat;
    /**
     * Tools stores the resource's name here, while the id holds its mapping name.
     */
    private Object handle;
    private boolean formula;
    /**
     * 0 until set, which is none of the kinds 1 to 3.
     */
    private int resourceType;
    private final Vector children = new Vector();

    /** Creates an empty node (a tree root, or a column its builder then fills through the setters), so there is nothing to set. */
    public Resource() {
    }

    /** Creates a folder node showing the given name. */
    public Resource(String displayName) {
        this.displayName = displayName;
    }

    /** Appends a child node. */
    public void addChild(Resource child) {
        children.add(child);
    }

    /** Tells whether the node has children. */
    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /** Sets the name shown for the node. */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Marks the column as a formula. */
    public void setFormula(boolean formula) {
        this.formula = formula;
    }

    /** Sets the catalog handle of the column. */
    public void setHandle(Object handle) {
        this.handle = handle;
    }

    /** Sets the id (column name) of the node. */
    public void setId(String id) {
        this.id = id;
    }

    /** Sets the pattern values of the column are typed in. */
    public void setInputFormat(String inputFormat) {
        this.inputFormat = inputFormat;
    }

    /** Sets the kind of column: 1 dimension, 2 measure, 3 detail. */
    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    /** Sets the SQL type of the column. */
    public void setSqlType(int sqlType) {
        this.sqlType = sqlType;
    }
}
