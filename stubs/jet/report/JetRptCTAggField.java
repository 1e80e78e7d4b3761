package jet.report;

/** Stand-in for the host class jet.report.JetRptCTAggField (called from jet/web/dhtml/PropertyInfoImpl.java). */
public class JetRptCTAggField {

    public jet.report.JetRptCTHdDBField getAggInfo() {
        return null;
    }
}
