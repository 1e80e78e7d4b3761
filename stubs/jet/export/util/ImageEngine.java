package jet.export.util;

/** Stand-in for the host class jet.export.util.ImageEngine (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class ImageEngine {

    public void setResolusion(int a0) {
    }
}
