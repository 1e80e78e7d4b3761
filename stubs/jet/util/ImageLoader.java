package jet.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.Map;
import java.util.WeakHashMap;

/** Stand-in for the host class jet.util.ImageLoader: loads images and remembers their encoding. */
public class ImageLoader {

    /** Type code of a JPEG image. */
    public static final int JPEG = 0;

    /** Type code of a PNG image. */
    public static final int PNG = 3;

    /** Type code of a GIF image. */
    public static final int GIF = 4;

    /** Type code of an image of unknown encoding. */
    public static final int UNKNOWN = -1;

    /** Encoding of each image loaded here. */
    private static final Map TYPES = new WeakHashMap();

    /** Makes an image from encoded bytes and records its encoding. */
    public static Image loadImage(byte[] data) {
        Image image = Toolkit.getDefaultToolkit().createImage(data);
        int type = UNKNOWN;
        if (data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            type = JPEG;
        } else if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            type = PNG;
        } else if (data.length > 2 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            type = GIF;
        }
        synchronized (TYPES) {
            TYPES.put(image, Integer.valueOf(type));
        }
        return image;
    }

    /** Returns the encoding of an image loaded here, else UNKNOWN. */
    public static int getImageType(Image image) {
        synchronized (TYPES) {
            Integer type = (Integer) TYPES.get(image);
            return type == null ? UNKNOWN : type.intValue();
        }
    }
}
