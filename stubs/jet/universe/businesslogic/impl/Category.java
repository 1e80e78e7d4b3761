package jet.universe.businesslogic.impl;

/** Stand-in for the host class jet.universe.businesslogic.impl.Category (called from jet/api/CatalogAPI.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLService.java). */
public class Category {

    public void addCategory(jet.universe.businesslogic.impl.Category a0) {
    }

    public Object addDetail(jet.universe.businesslogic.DTInformation a0) {
        return null;
    }

    public void addDetailInformation(jet.universe.businesslogic.impl.DetailInfo a0) {
    }

    public void addDimension(jet.universe.businesslogic.impl.Dimension a0) {
    }

    public void addMeasure(jet.universe.businesslogic.impl.Measure a0) {
    }

    public jet.universe.businesslogic.BLNode[] getBLChildren() {
        return null;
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

    public void setDescription(Object a0) {
    }

    public void setDisplayName(Object a0) {
    }

    public void setName(Object a0) {
    }

    public void setProperty(String a0, String a1) {
    }
}
