package toolkit.db;

/** Stand-in for the host class toolkit.db.ColumnInfo (called from jet/api/CatalogAPI.java). */
public class ColumnInfo {

    public Object strName;

    public String getName() {
        return null;
    }
}
