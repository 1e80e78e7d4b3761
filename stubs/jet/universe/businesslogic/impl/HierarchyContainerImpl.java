package jet.universe.businesslogic.impl;

/** Stand-in for the host class jet.universe.businesslogic.impl.HierarchyContainerImpl (called from jet/api/CatalogAPI.java). */
public class HierarchyContainerImpl {
}
