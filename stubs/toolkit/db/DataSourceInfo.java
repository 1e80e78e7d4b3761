package toolkit.db;

/** Stand-in for the host class toolkit.db.DataSourceInfo (called from jet/api/CatalogAPI.java). */
public class DataSourceInfo {

    public DataSourceInfo() {
    }

    public DataSourceInfo(String a0, String a1, String a2, jet.api.JRUDSHostVariableContainerAPI a3) {
    }

    public java.util.Vector getColumns() {
        return null;
    }

    public void initialize() {
    }

    public void setParamNameFormatPair(java.util.Hashtable a0) {
    }
}
