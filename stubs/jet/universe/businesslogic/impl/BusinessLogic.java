package jet.universe.businesslogic.impl;

import java.util.Vector;

import jet.controls.JetContainable;
import jet.controls.JetObject;
import jet.universe.businesslogic.BLIlegalNameException;
import jet.universe.businesslogic.FilterInfo;
import jet.universe.businesslogic.HierarchyContainer;
import jet.universe.businesslogic.JBusinessLogic;

/** Stand-in for the host class jet.universe.businesslogic.impl.BusinessLogic: the root category of a business logic, built on a query. */
public class BusinessLogic extends Category implements JBusinessLogic {

    /** Element type of a business logic root. */
    public static final int TYPE_BUSINESS_LOGIC = 1;

    private JetObject query;
    private final HierarchyContainerImpl hierarchies = new HierarchyContainerImpl(this);
    private final Vector prefilters = new Vector();

    /** Creates a business logic with the given name on the given query. */
    public BusinessLogic(String name, JetObject query) throws BLIlegalNameException {
        setName(name);
        this.query = query;
    }

    /** Returns the business logic element type. */
    public int getElementType() {
        return TYPE_BUSINESS_LOGIC;
    }

    /** Returns the query the business logic is built on. */
    public JetObject getQuery() {
        return query;
    }

    /** Returns the holder set by the container, else the query when it is a container. */
    public JetContainable getParent() {
        JetContainable parent = super.getParent();
        if (parent == null && query instanceof JetContainable) {
            return (JetContainable) query;
        }
        return parent;
    }

    /** Returns the name: the root of every path inside the business logic. */
    public String getBLQualifyName() {
        return getName();
    }

    /** Returns the display name: the root of every display path. */
    public String getQualifyDisplayName() {
        return getDisplayName();
    }

    /** Returns the hierarchies of this business logic. */
    public HierarchyContainer getHierarchyContainer() {
        return hierarchies;
    }

    /** Returns the prefilters, or null when there are none. */
    public FilterInfo[] getPrefilterInfo() {
        if (prefilters.isEmpty()) {
            return null;
        }
        FilterInfo[] filters = new FilterInfo[prefilters.size()];
        prefilters.copyInto(filters);
        return filters;
    }
}
