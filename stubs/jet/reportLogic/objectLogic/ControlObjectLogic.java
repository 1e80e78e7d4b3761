package jet.reportLogic.objectLogic;

/** Stand-in for the host class jet.reportLogic.objectLogic.ControlObjectLogic (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ControlObjectLogic {

    public jet.reportLogic.objectInfo.FilterControlInfo getOnScreenFilterInfo(jet.report.JetRptFilterControl a0) {
        return null;
    }
}
