package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptNewTable (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/RptToolkit.java). */
public class JetRptNewTable {

    public int getColumNum() {
        return 0;
    }

    public int getColumnIndex(jet.report.JetRptObject a0) {
        return 0;
    }

    public int getColumnIndex(jet.report.table.JetRptTableColumn a0) {
        return 0;
    }

    public java.util.Vector getGroupPanels() {
        return null;
    }

    public Object getInstName() {
        return null;
    }

    public jet.util.IntVector getShowColumns() {
        return null;
    }

    public java.util.Vector getTableColumns() {
        return null;
    }

    public java.util.Vector getTableDetailColumns() {
        return null;
    }

    public jet.report.table.JetRptTableGroup getTableGroup(Object a0) {
        return null;
    }

    public java.util.Vector getTableGroupColumns(jet.report.table.JetRptTableGroup a0) {
        return null;
    }

    public java.util.Vector getTableSummaryColumns() {
        return null;
    }

    public Object nameToObject(String a0) {
        return null;
    }
}
