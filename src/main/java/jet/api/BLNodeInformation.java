package jet.api;

/** BLNodeInformation of the project (called from jet/api/CatalogAPI.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class BLNodeInformation {

    public BLNodeInformation() {
    }

    public BLNodeInformation(String a0, String a1, String a2, int a3) {
    }

    public void I(boolean a0) {
    }

    public void I(int a0) {
    }

    public void I(String a0) {
    }

    public String getDisplayName() {
        return null;
    }

    public int getElementType() {
        return 0;
    }

    public String getHandle() {
        return null;
    }

    public String getName() {
        return null;
    }

    public int getSqlType() {
        return 0;
    }

    public boolean isFormula() {
        return false;
    }
}
