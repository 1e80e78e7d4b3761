package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableColumn (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class JetRptTableColumn {

    public String getBindDataName() {
        return null;
    }

    public String getInstName() {
        return null;
    }

    public jet.util.Propertiable nameToProperty(String a0) {
        return null;
    }
}
