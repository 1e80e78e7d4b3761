package jet.api;

/** JRUDSHostVariableContainerAPI of the project (called from jet/api/CatalogAPI.java). */
public class JRUDSHostVariableContainerAPI {

    public JRUDSHostVariableContainerAPI() {
    }

    public JRUDSHostVariableContainerAPI(jet.universe.JetUUniverse a0) {
    }
}
