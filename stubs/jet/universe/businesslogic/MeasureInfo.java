package jet.universe.businesslogic;

/** Stand-in for the host class jet.universe.businesslogic.MeasureInfo (called from jet/api/CatalogAPI.java, jet/web/dhtml/DHTMLAssembler.java). */
public class MeasureInfo {

    public void addInfo(jet.universe.businesslogic.impl.DetailInfo a0) {
    }

    public int getAggFunction() {
        return 0;
    }

    public String getBLQualifyName() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }
}
