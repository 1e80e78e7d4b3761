package jet.universe.businesslogic.impl;

/** Stand-in for the host class jet.universe.businesslogic.impl.Measure (called from jet/api/CatalogAPI.java). */
public class Measure {

    public jet.universe.businesslogic.impl.BLParent getBLParent() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public void setAggFunction(Object a0) {
    }

    public void setDescription(Object a0) {
    }

    public void setDisplayName(Object a0) {
    }

    public void setName(Object a0) {
    }

    public void setPrompt(Object a0) {
    }

    public void setRefMappingName(Object a0) {
    }
}
