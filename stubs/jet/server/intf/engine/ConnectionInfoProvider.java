package jet.server.intf.engine;

/** Stand-in for the host class jet.server.intf.engine.ConnectionInfoProvider: the provider of catalog connection settings handed to the engine (nothing here reads it). */
public class ConnectionInfoProvider {
}
