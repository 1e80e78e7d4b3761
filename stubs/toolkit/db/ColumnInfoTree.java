package toolkit.db;

/** Stand-in for the host class toolkit.db.ColumnInfoTree (called from jet/api/CatalogAPI.java). */
public class ColumnInfoTree {

    public static Object strRoot;
}
