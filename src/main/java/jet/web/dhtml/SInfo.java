package jet.web.dhtml;

/** SInfo of the project (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class SInfo {

    public boolean isHighLightAll() {
        return false;
    }
}
