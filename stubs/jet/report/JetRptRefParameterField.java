package jet.report;

/** Stand-in for the host class jet.report.JetRptRefParameterField (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptRefParameterField {

    public java.util.List param;

    public Object getInstName() {
        return null;
    }
}
