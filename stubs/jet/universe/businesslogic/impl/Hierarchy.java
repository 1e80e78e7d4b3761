package jet.universe.businesslogic.impl;

import java.util.Vector;

import jet.controls.JetObject;
import jet.universe.businesslogic.BLIlegalNameException;
import jet.universe.businesslogic.HierarchyInfo;

/** Stand-in for the host class jet.universe.businesslogic.impl.Hierarchy: an ordered list of dimension qualify names to drill along. */
public class Hierarchy extends JetObject implements HierarchyInfo {

    private static final long serialVersionUID = 1L;

    private String description;
    private final Vector dimensions = new Vector();
    private HierarchyContainerImpl container;

    /** Returns the name. */
    public String getName() {
        return getInstName();
    }

    /** Sets the name; a null or blank name is illegal. */
    public void setName(String name) throws BLIlegalNameException {
        if (name == null || name.trim().length() == 0) {
            throw new BLIlegalNameException(String.valueOf(name));
        }
        setInstName(name);
    }

    /** Sets the description. */
    public void setDescription(String description) {
        this.description = description;
    }

    /** Sets the levels, top first, as dimension qualify names. */
    public void setDimensions(String[] qualifyNames) {
        dimensions.clear();
        for (int i = 0; qualifyNames != null && i < qualifyNames.length; i++) {
            dimensions.add(qualifyNames[i]);
        }
    }

    /** Sets the container holding this hierarchy. */
    void setContainer(HierarchyContainerImpl container) {
        this.container = container;
    }

    /** Returns the index of the level matching the name or qualify name, or -1. */
    int indexOf(String dimensionName) {
        for (int i = 0; dimensionName != null && i < dimensions.size(); i++) {
            String level = (String) dimensions.get(i);
            if (level.equalsIgnoreCase(dimensionName) || level.toLowerCase().endsWith("." + dimensionName.toLowerCase())) {
                return i;
            }
        }
        return -1;
    }

    /** Removes the matching level; true if one was removed. */
    public boolean removeDimension(String dimensionName) {
        int index = indexOf(dimensionName);
        if (index < 0) {
            return false;
        }
        dimensions.remove(index);
        return true;
    }

    /** Returns the level below the given dimension, or null. */
    public String getDownLevelDimQualifyName(String dimensionName) {
        int index = indexOf(dimensionName);
        return index >= 0 && index + 1 < dimensions.size() ? (String) dimensions.get(index + 1) : null;
    }

    /** Returns the level above the given dimension, or null. */
    public String getUpLevelDimQualifyName(String dimensionName) {
        int index = indexOf(dimensionName);
        return index > 0 ? (String) dimensions.get(index - 1) : null;
    }

    /** Returns the owning business logic's qualify name, a dot, and this name. */
    public String getQualifyName() {
        String upName = container == null || container.getOwner() == null ? null : container.getOwner().getQualifyName();
        return upName == null ? getInstName() : upName + "." + getInstName();
    }
}
