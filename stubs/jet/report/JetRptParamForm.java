package jet.report;

/** Stand-in for the host class jet.report.JetRptParamForm (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptParamForm {

    public Object getInstName() {
        return null;
    }

    public java.util.List getUsedRefParameterFields() {
        return null;
    }
}
