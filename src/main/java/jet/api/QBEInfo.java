package jet.api;

/** QBEInfo of the project (called from jet/api/CatalogAPI.java). */
public class QBEInfo {

    public QBEInfo() {
    }

    public QBEInfo(String a0, String a1, String a2) {
    }

    public Object getColumnName() {
        return null;
    }

    public Object getExpression() {
        return null;
    }

    public Object getTableName() {
        return null;
    }
}
