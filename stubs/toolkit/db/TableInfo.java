package toolkit.db;

/** Stand-in for the host class toolkit.db.TableInfo (called from jet/api/CatalogAPI.java). */
public class TableInfo {

    public TableInfo() {
    }

    public TableInfo(String a0, String a1, String a2, int a3) {
    }

    public void getColumns(java.sql.Connection a0) {
    }
}
