package jet.server.jrc;

/** Stand-in for the host class jet.server.jrc.JRTaskManager (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class JRTaskManager {

    public jet.server.intf.engine.ConnectionInfoProvider getConnectionInfoProvider() {
        return null;
    }
}
