package jet.universe.businesslogic;

/** Stand-in for the host class jet.universe.businesslogic.BLNode (called from jet/api/CatalogAPI.java, jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLService.java). */
public class BLNode {

    public String getBLQualifyName() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }

    public int getElementType() {
        return 0;
    }

    public String getName() {
        return null;
    }

    public String getQualifyDisplayName() {
        return null;
    }
}
