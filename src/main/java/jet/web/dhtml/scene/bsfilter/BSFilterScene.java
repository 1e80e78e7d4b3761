package jet.web.dhtml.scene.bsfilter;

import java.util.Hashtable;
import java.util.Locale;

import jet.rptservice.api.design.DesignService;
import jet.web.dhtml.DHTMLService;
import jet.web.dhtml.DHTMLSession;
import jet.web.dhtml.RptToolkit;
import jet.web.dhtml.scene.Event;
import jet.web.dhtml.scene.UIScene;
import jet.web.dhtml.scene.UISceneContainer;

/** The filter dialog of one report component: its editor and the ids of the report it filters. */
public class BSFilterScene extends UIScene {

    /** The browser locale values are shown in. */
    public Locale browserLocale;

    private final String sessionId;
    private final String rptSetId;
    private final String rptName;
    private final String subReportKey;
    private final String componentName;
    private final BSFilterEditor editor;

    /**
     * Opens the dialog from a request carrying "sessionid", "rptsetid", "rptname", "comp", the
     * optional "subRptKey" and the live "session".
     */
    public BSFilterScene(UISceneContainer container, Event event) throws Exception {
        // Registers the scene before any field here is set.
        super(container);
        // Each parameter is cast to String, so a non-String value throws ClassCastException.
        this.sessionId = (String) event.getParameter("sessionid");
        this.rptSetId = (String) event.getParameter("rptsetid");
        this.rptName = (String) event.getParameter("rptname");
        this.subReportKey = (String) event.getParameter("subRptKey");
        this.componentName = (String) event.getParameter("comp");
        DHTMLSession session = (DHTMLSession) event.getParameter("session");
        // Without a session in the event, the JVM default locale is used.
        this.browserLocale = session == null ? Locale.getDefault() : session.getBrowserLocale();
        DesignService ds = DHTMLService.getInstance().ds;
        // The sub-report key is passed as buildColumnList's compName and the component name as its
        // fieldName; both lookups run before the editor exists.
        this.editor = new BSFilterEditor(container, buildColumnList(sessionId, rptSetId, rptName, subReportKey,
                componentName), RptToolkit.getExpression(ds, rptSetId, rptName, subReportKey, componentName),
                sessionId, rptSetId, rptName, componentName);
        // Links back, so the editor's getParent returns this dialog; editors made elsewhere keep
        // null.
        this.editor.setParent(this);
    }

    /**
     * Returns the filterable columns of the dataset the component fieldName (of the sub report
     * compName, or none) is bound to, as rows {name, display name, SQL type, input format, handle,
     * "formula" or ""}.
     */
    public static String[][] buildColumnList(String sessionId, String rptSetId, String rptName, String compName,
                                             String fieldName) throws Exception {
        DesignService ds = DHTMLService.getInstance().ds;
        String dataset = RptToolkit.getDatasetIdByComName(ds, rptSetId, rptName, compName, fieldName);
        String[] names = RptToolkit.getMappingNames(ds, rptSetId, rptName, dataset, fieldName, true);
        // Null names give an empty list, not null.
        String[][] rows = new String[names == null ? 0 : names.length][];
        for (int i = 0; i < rows.length; i++) {
            int sqlType = ds.getResourceSqlTypeForDataset(rptSetId, rptName, dataset, names[i], fieldName);
            boolean formula = ds.isFormula(rptSetId, dataset, names[i]);
            // Example: name "Total" of SQL type 4, not a formula, gives {"Total", "Total", "4",
            // "", "Total", ""}.
            rows[i] = new String[]{names[i], names[i], String.valueOf(sqlType), "", names[i], formula ? "formula" : ""};
        }
        return rows;
    }

    /** Returns the name of the filtered component. */
    public String getCompoentName() {
        return componentName;
    }

    /** Returns the report name. */
    public String getRptName() {
        return rptName;
    }

    /** Returns the report-set id. */
    public String getRptSetId() {
        return rptSetId;
    }

    /** Returns the session id. */
    public String getSessionID() {
        return sessionId;
    }

    /** Returns the engine key of the sub report holding the component, or null. */
    public String getSubReportKey() {
        return subReportKey;
    }

    /** Returns the engine parameters that apply the edited filter to the component. */
    public Hashtable toFilterActionParameter() {
        Hashtable params = new Hashtable();
        params.put("rpt_set_id", rptSetId);
        params.put("rpt_name", rptName);
        params.put("comp_name", componentName);
        // Left out without a sub report, because Hashtable rejects null values.
        if (subReportKey != null) {
            params.put("engine_keyword", subReportKey);
        }
        Object expression = editor.toIExpression();
        // A null expression leaves the key out, so no filter_expression is sent.
        if (expression != null) {
            params.put("filter_expression", expression);
        }
        return params;
    }

    /** Passes the event to the editor. */
    public Hashtable process(Event event) throws Throwable {
        return editor.process(event);
    }

    /** Returns the editor's UI for the filter dialog page. */
    public Hashtable getUIScene(Event event) throws Exception {
        Hashtable result = editor.getUIScene(event);
        // The id lets the client's next event reach this scene through DispatchMessage.
        result.put("sceneid", getId());
        // Replaces any targeturi the editor put in its table.
        result.put("targeturi", "scene/bsfilter/ui/filter.jsp");
        return result;
    }

    /** Destroys the editor with the scene. */
    public void myDestroy() {
        editor.destroy();
    }
}
