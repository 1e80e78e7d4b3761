package guitools.toolkit;

/** Stand-in for the host class guitools.toolkit.JDebug (called from jet/api/CatalogAPI.java). */
public class JDebug {

    public static void WARNING(ClassNotFoundException a0) {
    }

    public static void WARNING(java.sql.SQLException a0) {
    }
}
