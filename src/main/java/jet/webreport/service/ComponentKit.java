package jet.webreport.service;

/** ComponentKit of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLService.java). */
public class ComponentKit {

    public static Object canFilterTypes() {
        return null;
    }

    public static Object getComponentProperties(String a0, String a1, String a2, String a3) {
        return null;
    }

    public static Object getComponentProperties(String a0, String a1, String a2, String a3, String a4) {
        return null;
    }

    public static java.util.List getMatchedChildComponents(Object a0, jet.reportset.JetRptReport a1, Object a2) {
        return null;
    }

    public static Object getPageProperties(String a0, String a1, String a2, String a3, String a4) {
        return null;
    }

    public static jet.webreport.PropertiesInfo getRenderPropertyInfo(String a0, String a1, String a2, String a3, int a4) {
        return null;
    }

    public static Object getReportProperties(String a0, String a1, String a2) {
        return null;
    }
}
