package jet.webreport.service;

/** DataKit of the project (called from jet/web/dhtml/DHTMLService.java). */
public class DataKit {

    public static jet.webreport.CatalogInfo getCatalogInfo(jet.api.CatalogAPI a0, String a1) {
        return null;
    }

    public static jet.webreport.CatalogInfo getCatalogInfo(jet.rptservice.api.design.DesignService a0, String a1, String a2, String a3) {
        return null;
    }

    public static Object getDesigner(String a0) {
        return null;
    }

    public static Object getReportEngineKeys(jet.rptservice.api.design.DesignService a0, String a1, String a2, Object a3) {
        return null;
    }
}
