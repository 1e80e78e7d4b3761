package jet.web.dhtml.drillpath;

/** DrillPathNode of the project (called from jet/web/dhtml/DHTMLAssembler.java). */
public class DrillPathNode {

    public Object getFullValue() {
        return null;
    }

    public Object getName() {
        return null;
    }

    public Object getValue() {
        return null;
    }

    public boolean hasValue() {
        return false;
    }
}
