package jet.report;

import java.util.Vector;

import jet.controls.JetContainable;

/** Stand-in for the host class jet.report.JetRptObject: the base of every component of a report's tree; it keeps its children and its properties. */
public class JetRptObject extends JetContainable implements jet.datastream.DSTemplatible {

    private static final long serialVersionUID = 1L;

    /** The name shown to users, or null to show the instance name. */
    protected String displayName;

    /** The object type code of this component (the viewer tests 258 for a DB field, 260 for a system field). */
    protected int objectType;

    /** Creates an unnamed component. */
    public JetRptObject() {
    }

    /** Creates a component with the given instance name. */
    public JetRptObject(String instName) {
        super(instName);
    }

    /** Returns the display name, or the instance name when none was set. */
    public String getRptObjectDisplayName() {
        return displayName == null ? getInstName() : displayName;
    }

    /** Returns the object type code. */
    public int getObjectType() {
        return objectType;
    }

    /** Sets the object type code. */
    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    /** Returns this component or the first one below it with the given instance name, or null. */
    public JetRptObject nameToObject(String name) {
        if (name == null) {
            return null;
        }
        if (name.equals(getInstName())) {
            return this;
        }
        Vector kids = getChildren();
        for (int i = 0; i < kids.size(); i++) {
            Object child = kids.elementAt(i);
            if (child instanceof JetRptObject) {
                JetRptObject found = ((JetRptObject) child).nameToObject(name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
