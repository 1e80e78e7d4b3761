package jet.datasource;

/** Stand-in for the host class jet.datasource.JRHierarchicalDatasetMetaData (called from jet/api/CatalogAPI.java). */
public class JRHierarchicalDatasetMetaData {

    public String[] getBranchNames(Object a0) {
        return null;
    }

    public String[] getLeafNames(Object a0) {
        return null;
    }

    public int getLeafType(Object a0, Object a1) {
        return 0;
    }

    public int getPrecision(Object a0, Object a1) {
        return 0;
    }

    public String getRoot() {
        return null;
    }

    public int getScale(Object a0, Object a1) {
        return 0;
    }

    public boolean isArray(Object a0, Object a1) {
        return false;
    }

    public boolean isCurrency(Object a0, Object a1) {
        return false;
    }

    public int isNullable(Object a0, Object a1) {
        return 0;
    }
}
