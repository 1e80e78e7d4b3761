package jet.datastream;

import java.util.HashMap;
import java.util.Map;

import jet.dataengine.api.group.GroupInfo;
import jet.util.Containable;
import jet.util.Propertiable;

/** Stand-in for the host class jet.datastream.JRObjectResult: one object of a built page, made from a report object (its template). */
public class JRObjectResult {

    /** The report object this result was built from. */
    private DSTemplatible template;

    /** The container holding this result, or null. */
    private Containable parent;

    /** The object's type code. */
    private int objectType;

    /** Run-time property values set on this result, by name. */
    private final Map properties = new HashMap();

    /** Index of the group tree the result belongs to (-1 none). */
    private int groupTreeIDX = -1;

    /** Path of group node indexes leading to this result. */
    private int[][] groupPath;

    /** The group infos from the outermost group down to this result. */
    private GroupInfo[] groupInfoChain;

    /** Creates a result built from the given template, taking the template's type code. */
    public JRObjectResult(DSTemplatible template) {
        this.template = template;
        this.objectType = template == null ? 0 : template.getObjectType();
    }

    /** Returns the report object this result was built from. */
    public DSTemplatible getTemplate() {
        return template;
    }

    /** Returns the container holding this result. */
    public Containable getParent() {
        return parent;
    }

    /** Sets the container holding this result. */
    public void setParent(Containable parent) {
        this.parent = parent;
    }

    /** Returns the object's type code. */
    public int getObjectType() {
        return objectType;
    }

    /** Returns the named property set on this result, else the template's. */
    public Propertiable getPropertyByName(String name) {
        Propertiable own = (Propertiable) properties.get(name);
        if (own != null || template == null) {
            return own;
        }
        return template.getPropertyByName(name);
    }

    /** Sets a run-time property value on this result. */
    public void setProperty(String name, Propertiable property) {
        properties.put(name, property);
    }

    /** Returns the nearest enclosing section, or null. */
    public DSSection getSection() {
        return (DSSection) findAncestor(DSSection.class);
    }

    /** Returns the nearest enclosing table row, or null. */
    public JRObjectResult getTableRow() {
        return findAncestor(DSTableRow.class);
    }

    /** Returns the index of the group tree the result belongs to. */
    public int getGroupTreeIDX() {
        return groupTreeIDX;
    }

    /** Returns the path of group node indexes leading to this result. */
    public int[][] getGroupPath() {
        return groupPath;
    }

    /** Sets the path of group node indexes leading to this result. */
    public void setGroupPath(int[][] groupPath) {
        this.groupPath = groupPath;
    }

    /** Returns the group infos from the outermost group down to this result. */
    public GroupInfo[] getGroupInfoChain() {
        return groupInfoChain;
    }

    /** Sets the group infos from the outermost group down to this result. */
    public void setGroupInfoChain(GroupInfo[] groupInfoChain) {
        this.groupInfoChain = groupInfoChain;
    }

    /** Walks up the parents to the first one of the given class. */
    private JRObjectResult findAncestor(Class type) {
        Containable node = parent;
        while (node instanceof JRObjectResult) {
            if (type.isInstance(node)) {
                return (JRObjectResult) node;
            }
            node = ((JRObjectResult) node).getParent();
        }
        return null;
    }
}
