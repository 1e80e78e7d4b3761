package jet.server.intf.engine;

/** Stand-in for the host class jet.server.intf.engine.ConnectionInfoProvider (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class ConnectionInfoProvider {
}
