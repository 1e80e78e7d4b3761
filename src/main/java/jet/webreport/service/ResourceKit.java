package jet.webreport.service;

/** ResourceKit of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/webreport/service/action/OpenReportAction.java). */
public class ResourceKit {

    public static void deployReport(String a0, String a1, String a2, String a3, int a4, String a5, int a6, boolean a7, java.util.Map a8) {
    }

    public static Object getCatalog(String a0, int a1, boolean a2, String a3, String a4) {
        return null;
    }

    public static String getCatalogByReport(String a0, String a1) {
        return null;
    }

    public static jet.webreport.service.CatalogKeyImpl getCatalogKey(String a0, int a1, boolean a2, String a3, String a4) {
        return null;
    }

    public static String getCatalogPath(String a0, String a1) {
        return null;
    }

    public static jet.dataservice.api.JDataService getDataService() {
        return null;
    }

    public String getReportRealPath(String a0, Object a1, int a2) {
        return null;
    }

    public static String getReportRealPath(String a0, String a1, int a2) {
        return null;
    }

    public static void unRegisterCatalog(String a0) {
    }
}
