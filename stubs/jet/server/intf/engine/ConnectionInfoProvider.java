package jet.server.intf.engine;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Stand-in for the host class jet.server.intf.engine.ConnectionInfoProvider: gives the connection settings stored for each catalog connection name. */
public class ConnectionInfoProvider {

    private final Map infos = new HashMap();

    /** Stores the connection settings for a connection name. */
    public synchronized void setConnectionInfo(String connectionName, Properties info) {
        infos.put(connectionName, info);
    }

    /** Returns the settings stored for the connection name, or null. */
    public synchronized Properties getConnectionInfo(String connectionName) {
        return (Properties) infos.get(connectionName);
    }
}
