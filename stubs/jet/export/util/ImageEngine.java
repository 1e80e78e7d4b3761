package jet.export.util;

/** Stand-in for the host class jet.export.util.ImageEngine: renders report images at a resolution it is given. */
public class ImageEngine {

    private int resolution;

    /** Sets the resolution in dots per inch. */
    public void setResolusion(int resolution) {
        this.resolution = resolution;
    }
}
