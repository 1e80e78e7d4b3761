package jet.web.dhtml.scene.table.group;

/** TableGroupEditor of the project (called from jet/web/dhtml/DHTMLActLogic.java). */
public class TableGroupEditor {

    public String getSubRptKey() {
        return null;
    }

    public Object getTableInfo() {
        return null;
    }

    public String getTableInstanceName() {
        return null;
    }
}
