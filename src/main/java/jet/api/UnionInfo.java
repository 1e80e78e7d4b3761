package jet.api;

/** UnionInfo of the project (called from jet/api/CatalogAPI.java). */
public class UnionInfo {

    public UnionInfo() {
    }

    public UnionInfo(String a0, Object a1) {
    }

    public String getQueryName() {
        return null;
    }

    public boolean getUnionStatus() {
        return false;
    }
}
