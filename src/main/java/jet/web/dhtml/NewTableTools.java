package jet.web.dhtml;

/** NewTableTools of the project (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class NewTableTools {

    public static int I(String a0, String a1, String a2, jet.report.JetRptObject a3) {
        return 0;
    }

    public static jet.report.table.JetRptTableColumn getColumnByChild(jet.report.JetRptObject a0) {
        return null;
    }

    public static jet.report.table.JetRptTableColumn getSelectColumn(jet.report.JetRptObject a0) {
        return null;
    }

    public static String getSelectColumnType(jet.report.JetRptObject a0) {
        return null;
    }

    public static String getSelectColumnType(jet.report.table.JetRptTableCell a0) {
        return null;
    }

    public static jet.report.table.JetRptNewTable getTableByChild(jet.report.table.JetRptTableCell a0) {
        return null;
    }

    public static jet.report.table.JetRptTableCell getTableCellByChild(jet.report.JetRptObject a0, int a1) {
        return null;
    }

    public static boolean isCanAggregateOn(jet.report.JetRptObject a0) {
        return false;
    }

    public static boolean isCanConvert(String a0, String a1, String a2, String a3, boolean a4, jet.report.JetRptObject a5) {
        return false;
    }
}
