package jet.server.jrserver;

/** Stand-in for the host class jet.server.jrserver.JRRptServer (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class JRRptServer {

    public Object getTaskManager() {
        return null;
    }
}
