package jet.report;

/** Stand-in for the host class jet.report.JetRptCTHdDBField (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/RptToolkit.java). */
public class JetRptCTHdDBField {

    public boolean bNIsXHeader;

    public java.util.List blColumnName;

    public java.util.List field;

    public java.util.List orderby;

    public java.util.List sortOrder;

    public String getColumnName(jet.datastream.JRObjectResult a0) {
        return null;
    }

    public String getInstName() {
        return null;
    }
}
