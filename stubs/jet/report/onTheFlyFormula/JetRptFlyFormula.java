package jet.report.onTheFlyFormula;

/** Stand-in for the host class jet.report.onTheFlyFormula.JetRptFlyFormula (called from jet/web/dhtml/DHTMLAssembler.java). */
public class JetRptFlyFormula {

    public jet.universe.JetUFormula getJetUFormula() {
        return null;
    }
}
