package jet.web.dhtml.drillpath;

/** DrillPath of the project (called from jet/web/dhtml/DHTMLAssembler.java). */
public class DrillPath {

    public Object getGroupName() {
        return null;
    }

    public jet.web.dhtml.drillpath.DrillPathNode getNode(int a0) {
        return null;
    }
}
