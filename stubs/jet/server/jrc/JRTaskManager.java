package jet.server.jrc;

import jet.server.intf.engine.ConnectionInfoProvider;

/** Stand-in for the host class jet.server.jrc.JRTaskManager: the server's task manager, holding the provider of database connection settings. */
public class JRTaskManager {

    private ConnectionInfoProvider connectionInfoProvider = new ConnectionInfoProvider();

    /** Returns the provider of connection settings for report tasks. */
    public ConnectionInfoProvider getConnectionInfoProvider() {
        return connectionInfoProvider;
    }
}
