package jet.universe.businesslogic.impl;

/** Stand-in for the host class jet.universe.businesslogic.impl.Dimension (called from jet/api/CatalogAPI.java, jet/web/dhtml/DHTMLAssembler.java). */
public class Dimension {

    public void addInfo(jet.universe.businesslogic.impl.DetailInfo a0) {
    }

    public jet.universe.businesslogic.impl.BLParent getBLParent() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public Object getRefMappingName() {
        return null;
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
