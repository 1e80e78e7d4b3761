package jet.web.dhtml.scene.table.group;

import java.util.Hashtable;

import jet.web.dhtml.scene.Event;
import jet.web.dhtml.scene.UIScene;
import jet.web.dhtml.scene.UISceneContainer;

/** The group editor of one table: collects the group settings the engine then applies. */
public class TableGroupEditor extends UIScene {

    private final String tableInstanceName;
    private final String subRptKey;
    /**
     * Starts empty; only process fills it.
     */
    private final Hashtable tableInfo = new Hashtable();

    /** Creates the editor of the table, in the sub report with the given engine key (or null). */
    public TableGroupEditor(UISceneContainer container, String tableInstanceName, String subRptKey) {
        super(container);
        this.tableInstanceName = tableInstanceName;
        this.subRptKey = subRptKey;
    }

    /** Returns the engine key of the sub report holding the table, or null. */
    public String getSubRptKey() {
        return subRptKey;
    }

    /** Returns the group settings edited so far, by name. */
    public Hashtable getTableInfo() {
        return tableInfo;
    }

    /** Returns the instance name of the table. */
    public String getTableInstanceName() {
        return tableInstanceName;
    }

    /** Stores the setting the event carries as "name" and "value". */
    public Hashtable process(Event event) throws Throwable {
        String name = (String) event.getParameter("name");
        Object value = event.getParameter("value");
        // Hashtable takes no null key or value, so an event missing either is ignored rather than
        // throwing.
        if (name != null && value != null) {
            // A later event with the same name replaces the earlier value.
            tableInfo.put(name, value);
        }
        return null;
    }

    /** Returns the table and its settings for the editor page. */
    public Hashtable getUIScene(Event event) throws Exception {
        Hashtable result = new Hashtable();
        result.put("sceneid", getId());
        result.put("comp_name", tableInstanceName);
        // The live table goes to the page, so later events change what it holds.
        result.put("table_infomation", tableInfo);
        result.put("targeturi", "scene/table/group/editor.jsp");
        return result;
    }
}
