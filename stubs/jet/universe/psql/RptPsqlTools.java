package jet.universe.psql;

/** Stand-in for the host class jet.universe.psql.RptPsqlTools (called from jet/api/CatalogAPI.java). */
public class RptPsqlTools {

    public static toolkit.db.PsqlTable UTableToPsqlTable(jet.universe.JetUTableView a0, boolean a1) {
        return null;
    }

    public static java.util.Vector getRefTablesOfFormula(Object a0, jet.universe.JetUFormula a1) {
        return null;
    }
}
