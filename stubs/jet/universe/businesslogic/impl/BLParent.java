package jet.universe.businesslogic.impl;

import java.util.Vector;

import jet.controls.JetContainable;
import jet.controls.JetString;
import jet.universe.businesslogic.BLContainer;
import jet.universe.businesslogic.BLDupleNameException;
import jet.universe.businesslogic.BLIlegalNameException;
import jet.universe.businesslogic.BLNode;
import jet.universe.businesslogic.JBusinessLogic;

/** Stand-in for the host class jet.universe.businesslogic.impl.BLParent: common base of business logic nodes; the name is the instance name, the description the "Description" property, and the child nodes are the container's children. */
public abstract class BLParent extends JetContainable implements BLNode, BLContainer {

    private static final long serialVersionUID = 1L;

    private String displayName;
    private String prompt;
    private final JetString description = new JetString("Description", null);

    /** Creates an unnamed node with an empty description property. */
    protected BLParent() {
        addProperty(description);
    }

    /** Returns the plain name. */
    public String getName() {
        return getInstName();
    }

    /** Sets the name; a null or blank name, or one with a dot, is illegal. */
    public void setName(String name) throws BLIlegalNameException {
        if (name == null || name.trim().length() == 0 || name.indexOf('.') >= 0) {
            throw new BLIlegalNameException(String.valueOf(name));
        }
        setInstName(name);
    }

    /** Returns the display name, or the name when none was set. */
    public String getDisplayName() {
        return displayName == null ? getName() : displayName;
    }

    /** Sets the display name. */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Sets the description. */
    public void setDescription(String text) {
        description.set(text);
    }

    /** Sets the prompt text. */
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /** Returns the business logic node holding this node, or null. */
    public BLParent getBLParent() {
        return getParent() instanceof BLParent ? (BLParent) getParent() : null;
    }

    /** Returns the business logic this node belongs to (itself for a business logic), or null. */
    public JBusinessLogic getBusinessLogic() {
        BLParent node = this;
        while (node != null && !(node instanceof JBusinessLogic)) {
            node = node.getBLParent();
        }
        return (JBusinessLogic) node;
    }

    /** Returns the child nodes in insertion order. */
    public BLNode[] getBLChildren() {
        Vector nodes = new Vector();
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) instanceof BLNode) {
                nodes.add(children.get(i));
            }
        }
        BLNode[] result = new BLNode[nodes.size()];
        nodes.copyInto(result);
        return result;
    }

    /** Returns the child node of that name (case ignored), or null. */
    public BLNode getChildByName(String childName) {
        BLNode[] nodes = getBLChildren();
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i].getName() != null && nodes[i].getName().equalsIgnoreCase(childName)) {
                return nodes[i];
            }
        }
        return null;
    }

    /** Adds a child node; a child of the same name is refused. */
    protected void addChild(BLParent child) throws BLDupleNameException {
        if (child.getName() != null && getChildByName(child.getName()) != null) {
            throw new BLDupleNameException(child.getName());
        }
        add(child);
    }

    /** Removes the child node of that name and returns it, or null when there is none. */
    public BLNode removeChildByName(String childName) {
        BLNode node = getChildByName(childName);
        if (node != null) {
            remove((BLParent) node);
        }
        return node;
    }

    /** Returns the dotted path of names from the business logic down to this node. */
    public String getBLQualifyName() {
        BLParent up = getBLParent();
        return up == null ? getName() : up.getBLQualifyName() + "." + getName();
    }

    /** Returns the dotted path of display names from the business logic down to this node. */
    public String getQualifyDisplayName() {
        BLParent up = getBLParent();
        return up == null ? getDisplayName() : up.getQualifyDisplayName() + "." + getDisplayName();
    }
}
