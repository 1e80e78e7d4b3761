package jet.reportLogic.objectLogic;

/** Stand-in for the host class jet.reportLogic.objectLogic.CrosstabLogic (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class CrosstabLogic {

    public boolean isBlankStructureCrosstab(jet.report.JetRptCTCrossTab a0) {
        return false;
    }
}
