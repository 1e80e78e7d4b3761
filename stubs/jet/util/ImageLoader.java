package jet.util;

import java.awt.Image;
import java.util.Map;
import java.util.WeakHashMap;

/** Stand-in for the host class jet.util.ImageLoader: loads images and remembers their encoding. */
public class ImageLoader {

    /** Type code of an image of unknown encoding. */
    public static final int UNKNOWN = -1;

    /** Encoding of each image loaded here. */
    private static final Map TYPES = new WeakHashMap();

    /** Returns the encoding of an image loaded here, else UNKNOWN. */
    public static int getImageType(Image image) {
        synchronized (TYPES) {
            Integer type = (Integer) TYPES.get(image);
            return type == null ? UNKNOWN : type.intValue();
        }
    }
}
