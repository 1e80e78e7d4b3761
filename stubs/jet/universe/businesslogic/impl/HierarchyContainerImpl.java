package jet.universe.businesslogic.impl;

import java.util.Vector;

import jet.controls.JetObject;
import jet.universe.businesslogic.BLDupleNameException;
import jet.universe.businesslogic.HierarchyContainer;
import jet.universe.businesslogic.HierarchyInfo;

/** Stand-in for the host class jet.universe.businesslogic.impl.HierarchyContainerImpl: the hierarchies of one business logic. */
public class HierarchyContainerImpl extends JetObject implements HierarchyContainer {

    private static final long serialVersionUID = 1L;

    private final BusinessLogic owner;
    private final Vector hierarchies = new Vector();

    /** Creates the container of the given business logic. */
    public HierarchyContainerImpl(BusinessLogic owner) {
        this.owner = owner;
    }

    /** Returns the business logic owning these hierarchies. */
    public BusinessLogic getOwner() {
        return owner;
    }

    /** Adds a hierarchy; one of the same name already there is refused. */
    public void addHierarchy(Hierarchy hierarchy) throws BLDupleNameException {
        for (int i = 0; i < hierarchies.size(); i++) {
            String name = ((Hierarchy) hierarchies.get(i)).getName();
            if (name != null && name.equalsIgnoreCase(hierarchy.getName())) {
                throw new BLDupleNameException(name);
            }
        }
        hierarchies.add(hierarchy);
        hierarchy.setContainer(this);
    }

    /** Returns every hierarchy in insertion order. */
    public HierarchyInfo[] getAllHierarchies() {
        HierarchyInfo[] all = new HierarchyInfo[hierarchies.size()];
        hierarchies.copyInto(all);
        return all;
    }

    /** Returns the hierarchies that have the named dimension as a level. */
    public HierarchyInfo[] getHierarchies(String dimensionName) {
        Vector found = new Vector();
        for (int i = 0; i < hierarchies.size(); i++) {
            Hierarchy hierarchy = (Hierarchy) hierarchies.get(i);
            if (hierarchy.indexOf(dimensionName) >= 0) {
                found.add(hierarchy);
            }
        }
        HierarchyInfo[] result = new HierarchyInfo[found.size()];
        found.copyInto(result);
        return result;
    }

    /** Returns the owner's qualify name followed by ".hierarchies". */
    public String getQualifyName() {
        String upName = owner == null ? null : owner.getQualifyName();
        return upName == null ? "hierarchies" : upName + ".hierarchies";
    }
}
