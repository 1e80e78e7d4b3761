package jet.util;

/** Stand-in for the host class jet.util.ImageLoader (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class ImageLoader {

    public static int getImageType(java.awt.Image a0) {
        return 0;
    }
}
