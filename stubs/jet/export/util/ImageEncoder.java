package jet.export.util;

/** Stand-in for the host class jet.export.util.ImageEncoder (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class ImageEncoder {

    public byte[] renderImageToGif(java.awt.Image a0) {
        return null;
    }

    public byte[] renderImageToJpeg(java.awt.Image a0) {
        return null;
    }

    public byte[] renderImageToPNG(java.awt.Image a0) {
        return null;
    }
}
