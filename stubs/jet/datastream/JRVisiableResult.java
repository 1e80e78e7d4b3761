package jet.datastream;

/** Stand-in for the host class jet.datastream.JRVisiableResult (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java). */
public class JRVisiableResult {

    public Object getHeight() {
        return null;
    }

    public jet.util.Containable getParent() {
        return null;
    }

    public jet.util.Propertiable getPropertyByName(String a0) {
        return null;
    }

    public boolean getTemplate() {
        return false;
    }

    public Object getWidth() {
        return null;
    }

    public Object getX() {
        return null;
    }

    public Object getY() {
        return null;
    }
}
