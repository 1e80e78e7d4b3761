package jet.web.dhtml;

/** DHTMLWebAction of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/SortWebAction.java). */
public class DHTMLWebAction {

    public java.util.Hashtable action(String a0, String a1, int a2, String a3, String a4, String a5, String a6) {
        return null;
    }

    public String[][] buildActionList(jet.report.mode.common.RptRenderer a0, String a1) {
        return null;
    }

    public static Object getAtomicParamArgExpValue(jet.report.mode.common.argExpression.AtomicParamArgExp a0) {
        return null;
    }

    public void init() {
    }

    public void setNamespace(String a0) {
    }

    public void setPortletActionPath(String a0) {
    }

    public static Object[] splitStr(String a0, String a1) {
        return null;
    }

    /** One parameter of a web action. */
    public static class AtomicParamInfo {

        public Object getValue() {
            return null;
        }
    }

    /** A web action and its parameters. */
    public static class WebActionInfo {

        public Object[] getActParams() {
            return null;
        }

        public Object getAction() {
            return null;
        }
    }
}
