package jet.web.dhtml;

/** WebActLogic of the project (called from jet/web/dhtml/RptToolkit.java, jet/web/dhtml/controls/ToolButtons.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java, jet/web/dhtml/test/AutoActionTester.java). */
public class WebActLogic {

    public static jet.server.util.nls.PropertyMessageResourcesFactory getMsgFactory(Object a0, String a1, jet.web.dhtml.DHTMLService a2) {
        return null;
    }

    public static jet.server.util.nls.PropertyMessageResourcesFactory getMsgFactory(String a0, String a1, jet.web.dhtml.DHTMLService a2) {
        return null;
    }

    public static String[][] getStyleListWithUserSetting(javax.servlet.http.HttpServletRequest a0) {
        return null;
    }

    public static Object prepareOpenRPT(javax.servlet.http.HttpServletRequest a0) {
        return null;
    }

    public static java.util.Map runReport(javax.servlet.http.HttpServletRequest a0) {
        return null;
    }
}
