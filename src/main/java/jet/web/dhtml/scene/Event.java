package jet.web.dhtml.scene;

/** Event of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class Event {

    public Event() {
    }

    public Event(java.util.Hashtable a0) {
    }

    public Object getParameter(String a0) {
        return null;
    }
}
