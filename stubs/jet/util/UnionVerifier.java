package jet.util;

import java.util.Vector;

import jet.universe.JetUQuery;
import jet.universe.psql.RptPsqlQuery;

/** Stand-in for the host class jet.util.UnionVerifier: tells which queries can be unioned with a query. */
public class UnionVerifier {

    /** Returns the selected columns of a query by position. */
    public static IntKeyHashtable getQueryInfo(RptPsqlQuery query) {
        IntKeyHashtable info = new IntKeyHashtable();
        Vector columns = query == null ? null : query.getSelColsVector();
        for (int i = 0; columns != null && i < columns.size(); i++) {
            info.put(i, columns.get(i));
        }
        return info;
    }

    /** Tells whether another query (not the named one) selects as many columns as the described query. */
    public static boolean verify(IntKeyHashtable info, String queryName, JetUQuery query) {
        if (query == null || queryName.equals(query.getResourceName())) {
            return false;
        }
        return getQueryInfo(query.getPsqlQuery()).size() == info.size() && info.size() > 0;
    }
}
