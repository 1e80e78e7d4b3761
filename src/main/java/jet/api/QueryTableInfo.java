package jet.api;

/** QueryTableInfo of the project (called from jet/api/CatalogAPI.java). */
public class QueryTableInfo {

    public QueryTableInfo() {
    }

    public QueryTableInfo(int a0) {
    }

    public void add(jet.api.TableInfo a0) {
    }

    public java.util.List getTableInfo(int a0) {
        return null;
    }

    public int indexOf(String a0) {
        return 0;
    }
}
