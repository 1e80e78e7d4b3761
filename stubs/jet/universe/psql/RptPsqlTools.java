package jet.universe.psql;

import java.util.Vector;

import jet.universe.JetUTableView;
import toolkit.db.PsqlTable;

/** Stand-in for the host class jet.universe.psql.RptPsqlTools: conversions between catalog tables and query tables. */
public class RptPsqlTools {

    /** Builds the query table of a catalog table view (catalog, schema, name and type; mapping name = resource name), with the view's keys when withKeys; null without a view. */
    public static PsqlTable UTableToPsqlTable(JetUTableView view, boolean withKeys) {
        if (view == null) {
            return null;
        }
        String type = view.isView() ? "VIEW" : view.isSynonym() ? "SYNONYM" : view.isAlias() ? "ALIAS" : "TABLE";
        PsqlTable table = new PsqlTable(view.getCatalog(), view.getSchema(), view.getTableName(), type);
        if (view.getResourceName() != null) {
            table.setMappingName(view.getResourceName());
        }
        if (withKeys) {
            table.getPKeyCols().addAll(view.getPKeyCols());
            table.getFKeys().addAll(view.getFKeys());
        }
        return table;
    }

    /** Returns the table views a formula refers to; the stand-in keeps no formula references, so the list is empty. */
    public static Vector getRefTablesOfFormula(Object universe, jet.universe.JetUFormula formula) {
        return new Vector();
    }
}
