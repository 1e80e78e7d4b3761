package jet.web.dhtml.drillpath;

/** ComponentDrillPath of the project (called from jet/web/dhtml/DHTMLAssembler.java). */
public class ComponentDrillPath {

    public jet.web.dhtml.drillpath.DrillPath getDrillPath(int a0) {
        return null;
    }

    public Object getInstName() {
        return null;
    }
}
