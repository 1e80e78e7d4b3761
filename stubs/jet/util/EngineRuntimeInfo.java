package jet.util;

/** Stand-in for the host class jet.util.EngineRuntimeInfo (called from jet/web/dhtml/DHTMLActLogic.java). */
public class EngineRuntimeInfo {

    public static jet.util.RuntimeInfo createDefaultRuntimeInfo() {
        return null;
    }
}
