package jet.web.dhtml;

/** DHTMLDrillFilterInfo of the project (called from jet/web/dhtml/DHTMLActLogic.java). */
public class DHTMLDrillFilterInfo {

    public Object getColName() {
        return null;
    }

    public Object getDisName() {
        return null;
    }

    public Object getType() {
        return null;
    }

    public Object getValue() {
        return null;
    }
}
