package jet.reportLogic.objectLogic;

import jet.report.JetRptCTCrossTab;

/** Stand-in for the host class jet.reportLogic.objectLogic.CrosstabLogic: questions about crosstabs. */
public class CrosstabLogic {

    /** Returns whether the crosstab has no structure yet (holds no fields). */
    public boolean isBlankStructureCrosstab(JetRptCTCrossTab crosstab) {
        return crosstab == null || crosstab.getChildren().isEmpty();
    }
}
