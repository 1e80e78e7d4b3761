package jet.api;

import jet.universe.JetUUniverse;

/** Host variable container handed to a user data source built by the catalog API: it gives access to the catalog's universe. */
public class JRUDSHostVariableContainerAPI {

    /** The universe whose parameters serve as host variables. */
    private final JetUUniverse universe;

    /** Creates the container over universe. */
    public JRUDSHostVariableContainerAPI(JetUUniverse universe) {
        // Final, so the container stays bound to one universe for its whole lifetime.
        this.universe = universe;
    }
}
