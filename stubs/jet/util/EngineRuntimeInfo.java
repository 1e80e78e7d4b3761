package jet.util;

/** Stand-in for the host class jet.util.EngineRuntimeInfo: makes the engine's run-time options. */
public class EngineRuntimeInfo {

    /** Returns new run-time options with default values. */
    public static RuntimeInfo createDefaultRuntimeInfo() {
        return new RuntimeInfo();
    }
}
