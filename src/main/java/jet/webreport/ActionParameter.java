package jet.webreport;

import java.util.HashMap;
import java.util.Map;

/** The request to run one action of the web report service: the action's class name and its named parameters. */
public class ActionParameter {

    private final String actionName;

    private final Map parameters;

    /** Creates a request for the named action with an empty parameter map. */
    public ActionParameter(String actionName) {
        this(actionName, new HashMap());
    }

    /** Creates a request for the named action over the given parameter map (kept, not copied). */
    public ActionParameter(String actionName, Map parameters) {
        this.actionName = actionName;
        // The map is shared with the caller, so entries added by setParameter or by actions also
        // show through the caller's reference.
        this.parameters = parameters;
    }

    /** Returns the simple class name of the action, such as "OpenReportAction". */
    public String getActionName() {
        return actionName;
    }

    /** Returns the live parameter map; actions may add entries to it. */
    public Map getAllParameters() {
        return parameters;
    }

    /** Sets one parameter. */
    public void setParameter(String name, Object value) {
        parameters.put(name, value);
    }

    /** Describes the request for logs. */
    public String toString() {
        // Only parameter names are logged, as in "OpenReportAction[a, b]", never their values.
        return actionName + parameters.keySet();
    }
}
