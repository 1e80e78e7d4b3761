package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableCell (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class JetRptTableCell {

    public boolean getColNum() {
        return false;
    }

    public boolean getParent() {
        return false;
    }

    public boolean getRowNum() {
        return false;
    }
}
