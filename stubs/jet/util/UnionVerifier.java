package jet.util;

/** Stand-in for the host class jet.util.UnionVerifier (called from jet/api/CatalogAPI.java). */
public class UnionVerifier {

    public static jet.util.IntKeyHashtable getQueryInfo(jet.universe.psql.RptPsqlQuery a0) {
        return null;
    }

    public static boolean verify(jet.util.IntKeyHashtable a0, String a1, jet.universe.JetUQuery a2) {
        return false;
    }
}
