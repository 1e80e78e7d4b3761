package jet.rptservice.design;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/** Stand-in for the host class jet.rptservice.design.RelatedParamManager: knows which parameters depend on which. */
public class RelatedParamManager {

    /** Names of the dependent parameters (a Vector each), by parameter name. */
    private final Map dependents = new HashMap();

    /** Returns the names of the parameters depending on the changed one (empty when none). */
    public Vector paramValueChanged(String name, String value) {
        Vector list = (Vector) dependents.get(name);
        return list == null ? new Vector() : new Vector(list);
    }
}
