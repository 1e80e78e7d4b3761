package toolkit.db;

/** Stand-in for the host class toolkit.db.EnhancedDataSourceInfo (called from jet/api/CatalogAPI.java). */
public class EnhancedDataSourceInfo {

    public EnhancedDataSourceInfo() {
    }

    public EnhancedDataSourceInfo(String a0, String a1, String a2, boolean a3) {
    }

    public void setParamNameFormatPair(java.util.Hashtable a0) {
    }
}
