package jet.api;

/** TableInfo of the project (called from jet/api/CatalogAPI.java). */
public class TableInfo {

    public TableInfo() {
    }

    public TableInfo(String a0, int a1) {
    }

    public void add(String a0) {
    }
}
