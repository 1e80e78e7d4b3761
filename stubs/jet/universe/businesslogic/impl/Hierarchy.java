package jet.universe.businesslogic.impl;

/** Stand-in for the host class jet.universe.businesslogic.impl.Hierarchy (called from jet/api/CatalogAPI.java). */
public class Hierarchy {

    public String getQualifyName() {
        return null;
    }

    public void setDescription(Object a0) {
    }

    public void setDimensions(Object a0) {
    }

    public void setName(Object a0) {
    }
}
