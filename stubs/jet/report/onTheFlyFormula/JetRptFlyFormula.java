package jet.report.onTheFlyFormula;

import jet.universe.JetUFormula;

/** Stand-in for the host class jet.report.onTheFlyFormula.JetRptFlyFormula: a formula made on the fly in a report, wrapping a catalog formula. */
public class JetRptFlyFormula extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;

    /** The wrapped catalog formula. */
    private final JetUFormula formula;

    /** Creates an on-the-fly formula wrapping the given catalog formula. */
    public JetRptFlyFormula(JetUFormula formula) {
        super(formula == null ? null : formula.getInstName());
        this.formula = formula;
    }

    /** Returns the wrapped catalog formula. */
    public JetUFormula getJetUFormula() {
        return formula;
    }
}
