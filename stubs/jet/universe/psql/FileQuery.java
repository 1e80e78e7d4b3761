package jet.universe.psql;

/** Stand-in for the host class jet.universe.psql.FileQuery (called from jet/api/CatalogAPI.java). */
public class FileQuery {

    public static jet.universe.psql.FileQuery createFileQuery(String a0, jet.universe.JetUUniverse a1) {
        return null;
    }

    public static jet.universe.psql.FileQuery createFileQuery(String a0, jet.universe.JetUUniverse a1, String a2) {
        return null;
    }

    public void update(String a0) {
    }
}
