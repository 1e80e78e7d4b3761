package jet.web.dhtml;

/** DHTMLWebAction of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/SortWebAction.java). */
public class DHTMLWebAction {

    public java.util.Hashtable action(String a0, String a1, int a2, String a3, String a4, String a5, String a6) {
        return null;
    }

    public String[][] buildActionList(jet.report.mode.common.RptRenderer a0, String a1) {
        return null;
    }

    /** Returns the value of an action argument, or null for none. */
    public static Object getAtomicParamArgExpValue(jet.report.mode.common.argExpression.AtomicParamArgExp a0) {
        return a0 == null ? null : a0.getValue();
    }

    public void init() {
    }

    public void setNamespace(String a0) {
    }

    public void setPortletActionPath(String a0) {
    }

    /** Returns the pieces of a0 each ended by the separator a1 (callers end a0 with it); text after the last one is dropped. */
    public static Object[] splitStr(String a0, String a1) {
        java.util.List pieces = new java.util.ArrayList();
        for (int start = 0, end; (end = a0.indexOf(a1, start)) >= 0; start = end + a1.length())
            pieces.add(a0.substring(start, end));
        return pieces.toArray();
    }

    /** One parameter of a web action. */
    public static class AtomicParamInfo {

        /** The value of the parameter. */
        private final Object value;

        /** Creates a parameter holding the value. */
        public AtomicParamInfo(Object value) {
            this.value = value;
        }

        /** Returns the value of the parameter. */
        public Object getValue() {
            return value;
        }
    }

    /** A web action and its parameters. */
    public static class WebActionInfo {

        /** The action of the report element. */
        private final Object action;

        /** The parameter sets of the action, each a Hashtable of parameter name to AtomicParamInfo. */
        private final Object[] actParams;

        /** Creates the information of an action with its parameter sets. */
        public WebActionInfo(Object action, Object[] actParams) {
            this.action = action;
            this.actParams = actParams;
        }

        /** Returns the parameter sets of the action, each a Hashtable of parameter name to AtomicParamInfo. */
        public Object[] getActParams() {
            return actParams;
        }

        /** Returns the action of the report element. */
        public Object getAction() {
            return action;
        }
    }
}
