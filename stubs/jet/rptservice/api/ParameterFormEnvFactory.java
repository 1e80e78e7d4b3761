package jet.rptservice.api;

/** Stand-in for the host class jet.rptservice.api.ParameterFormEnvFactory (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ParameterFormEnvFactory {

    public static Object createParameterFormEnv(jet.universe.JetUUniverse a0, jet.reportset.JetRptReportSet a1, Object a2, jet.dataservice.api.JDataService a3, jet.webreport.service.CatalogKeyImpl a4) {
        return null;
    }
}
