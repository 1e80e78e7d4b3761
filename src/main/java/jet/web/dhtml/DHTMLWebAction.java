package jet.web.dhtml;

/** DHTMLWebAction of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/SortWebAction.java). */
public class DHTMLWebAction {

    /**
     * Runs web action number a2 of event a1 of the element shown as result object a0 of the sheet
     * (session a4, set a5, sheet a6) with the parameter sets a3 (sets split by ';', each of
     * "name=value" pairs split by ','): a custom sort runs through SortWebAction; others throw.
     */
    public java.util.Hashtable action(String a0, String a1, int a2, String a3, String a4, String a5, String a6) throws jet.JDException {
        jet.datastream.JRObjectResult element = DHTMLService.getInstance().getDHTMLRptSheet(a4, a5, a6).getRstObj(a0);
        Object template = element == null ? null : element.getTemplate();
        java.util.List actions = template instanceof jet.report.JetRptField
                ? (java.util.List) ((jet.report.JetRptField) template).getCurrentUsedRenderer().getWebActions().get(a1) : null;
        Object action = actions == null || a2 < 0 || a2 >= actions.size() ? null : actions.get(a2);
        if (!(action instanceof jet.report.mode.common.cusAction.CusDoSortAction))
            throw new IllegalArgumentException("No web action " + a2 + " of event " + a1 + " on " + a0);
        java.util.List sets = new java.util.ArrayList();
        for (String set : a3.split(";")) {
            java.util.Hashtable params = new java.util.Hashtable();
            for (String pair : set.split(","))
                params.put(pair.substring(0, pair.indexOf('=')), new AtomicParamInfo(pair.substring(pair.indexOf('=') + 1)));
            sets.add(params);
        }
        WebAction handler = new SortWebAction();
        handler.init();
        return handler.doAction(a0, new WebActionInfo(action, sets.toArray()), a4, a5, a6);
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
