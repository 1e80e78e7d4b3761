package jet.web.dhtml.scene;

import java.util.Hashtable;

/** One client request sent to a scene: the request parameters, read by name. */
public class Event {

    private final Hashtable parameters;

    /** Wraps the request parameters of the event. */
    public Event(Hashtable parameters) {
        // A null table becomes empty, so getParameter returns null instead of throwing; the name
        // must not be null.
        this.parameters = parameters == null ? new Hashtable() : parameters;
    }

    /** Returns the named request parameter, or null. */
    public Object getParameter(String name) {
        return parameters.get(name);
    }
}
