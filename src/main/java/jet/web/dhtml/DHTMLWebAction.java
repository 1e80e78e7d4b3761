package jet.web.dhtml;

/** DHTMLWebAction of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/SortWebAction.java). */
public class DHTMLWebAction {

    /** The prefix of the script names of the page (a portlet's namespace; empty outside a portlet). */
    private String namespace = "";

    /** The URL a portlet's actions are posted to, or null to post them to the viewer's own URL. */
    private String portletActionPath;

    /**
     * Runs web action number index of event eventType of the element shown as result object dsid of
     * the sheet (session sessionId, set rptSetId, sheet rptId) with the parameter sets actParams (sets
     * split by ';', each of "name=value" pairs split by ','): a custom sort runs through SortWebAction; others throw.
     */
    public java.util.Hashtable action(String dsid, String eventType, int index, String actParams, String sessionId, String rptSetId, String rptId) throws jet.JDException {
        // The sheet returns null for an unknown dsid; that case falls through to the exception
        // below.
        jet.datastream.JRObjectResult element = DHTMLService.getInstance().getDHTMLRptSheet(sessionId, rptSetId, rptId).getRstObj(dsid);
        Object template = element == null ? null : element.getTemplate();
        // Only a JetRptField template carries renderer web actions; any other element leaves
        // actions null, so the call throws.
        java.util.List actions = template instanceof jet.report.JetRptField
                ? (java.util.List) ((jet.report.JetRptField) template).getCurrentUsedRenderer().getWebActions().get(eventType) : null;
        // A missing event or an index outside the list gives no action, so a bad request ends in
        // IllegalArgumentException rather than an index error.
        Object action = actions == null || index < 0 || index >= actions.size() ? null : actions.get(index);
        // Only sort actions are run here.
        if (!(action instanceof jet.report.mode.common.cusAction.CusDoSortAction))
            throw new IllegalArgumentException("No web action " + index + " of event " + eventType + " on " + dsid);
        java.util.List sets = new java.util.ArrayList();
        // Each ';'-separated set becomes one Hashtable. For example "col=a,dir=asc;col=b" gives
        // two sets: {col, dir} and {col}.
        for (String set : actParams.split(";")) {
            java.util.Hashtable params = new java.util.Hashtable();
            // Every pair must hold an '='. The name ends at the first '=', so "k=a=b" gives name
            // "k" and value "a=b".
            for (String pair : set.split(","))
                params.put(pair.substring(0, pair.indexOf('=')), new AtomicParamInfo(pair.substring(pair.indexOf('=') + 1)));
            sets.add(params);
        }
        // The handler is initialised before it runs the action.
        WebAction handler = new SortWebAction();
        handler.init();
        // sets.toArray() gives the Object[] of Hashtables that WebActionInfo expects.
        return handler.doAction(dsid, new WebActionInfo(action, sets.toArray()), sessionId, rptSetId, rptId);
    }

    /**
     * Lists the web actions of a renderer shown as element id, one row {event, script} per action (events
     * in name order): the script posts the op 91 request that runs it (the page adds "actParams").
     */
    public String[][] buildActionList(jet.report.mode.common.RptRenderer render, String id) {
        java.util.List rows = new java.util.ArrayList();
        // Copying into a TreeMap sorts the events by name, so rows come in a stable order. Event
        // names must be non-null and mutually comparable.
        for (Object event : new java.util.TreeMap(render.getWebActions()).entrySet()) {
            java.util.List actions = (java.util.List) ((java.util.Map.Entry) event).getValue();
            String name = (String) ((java.util.Map.Entry) event).getKey();
            // An event mapped to a null list adds no rows.
            for (int i = 0; actions != null && i < actions.size(); i++) {
                // idx is the action's position in its event's list, the index action() looks up.
                // Values are encoded so names holding '&' or '=' keep the query intact.
                String query = "op=91&dsid=" + encode(id) + "&eventType=" + encode(name) + "&idx=" + i;
                // With namespace "ns_" and action path "/act", the script reads
                // "ns_webAction('/act?op=91&...');". With no action path, the query stands alone.
                rows.add(new String[] {name, namespace + "webAction('" + (portletActionPath == null ? "" : portletActionPath + "?") + query + "');"});
            }
        }
        // A zero-length array of String[] rows makes toArray return String[][].
        return (String[][]) rows.toArray(new String[rows.size()][]);
    }

    /** Encodes a request parameter value. */
    private static String encode(String value) {
        try {
            // Java always supports UTF-8, so the checked exception below is only wrapped.
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns the value of an action argument, or null for none. */
    public static Object getAtomicParamArgExpValue(jet.report.mode.common.argExpression.AtomicParamArgExp arg) {
        return arg == null ? null : arg.getValue();
    }

    /** Prepares an export; does nothing, as the action list is built afresh from the renderer each time and the portlet settings are set just before. */
    public void init() {
    }

    /** Sets the prefix of the page's script names (a portlet's namespace; null for none). */
    public void setNamespace(String namespace) {
        // Null is stored as "" so the script names built from it never start with "null".
        this.namespace = namespace == null ? "" : namespace;
    }

    /** Sets the URL a portlet's actions are posted to. */
    public void setPortletActionPath(String portletActionPath) {
        this.portletActionPath = portletActionPath;
    }

    /** Returns the pieces of text each ended by the separator (callers end text with it); text after the last one is dropped. */
    public static Object[] splitStr(String text, String separator) {
        java.util.List pieces = new java.util.ArrayList();
        // The separator must not be empty, or start never advances. For example splitStr("a;;b;c",
        // ";") gives ["a", "", "b"], and "c" is dropped.
        for (int start = 0, end; (end = text.indexOf(separator, start)) >= 0; start = end + separator.length())
            pieces.add(text.substring(start, end));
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
