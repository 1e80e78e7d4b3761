package jet.connect;

/** Stand-in for the host class jet.connect.DbColDesc (called from jet/api/CatalogAPI.java). */
public class DbColDesc {

    public int getSqlType() {
        return 0;
    }
}
