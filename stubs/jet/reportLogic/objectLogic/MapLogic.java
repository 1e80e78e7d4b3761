package jet.reportLogic.objectLogic;

/** Stand-in for the host class jet.reportLogic.objectLogic.MapLogic (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class MapLogic {

    public boolean canGoToDetail(jet.report.JetRptMap a0) {
        return false;
    }
}
