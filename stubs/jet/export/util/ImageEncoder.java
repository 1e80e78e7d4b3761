package jet.export.util;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Stand-in for the host class jet.export.util.ImageEncoder: encodes images as GIF, PNG or JPEG bytes through javax.imageio. */
public class ImageEncoder {

    /** Returns the image as GIF bytes, or null when it cannot be encoded. */
    public byte[] renderImageToGif(Image image) {
        return encode(image, "gif", BufferedImage.TYPE_INT_ARGB);
    }

    /** Returns the image as PNG bytes, or null when it cannot be encoded. */
    public byte[] renderImageToPNG(Image image) {
        return encode(image, "png", BufferedImage.TYPE_INT_ARGB);
    }

    /** Returns the image as JPEG bytes, or null when it cannot be encoded. */
    public byte[] renderImageToJpeg(Image image) {
        return encode(image, "jpg", BufferedImage.TYPE_INT_RGB);
    }

    /** Draws the image into a buffer of the type and writes it in the format. */
    private static byte[] encode(Image image, String format, int type) {
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        if (width <= 0 || height <= 0) {
            return null;
        }
        BufferedImage buffer = new BufferedImage(width, height, type);
        Graphics2D g = buffer.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            return ImageIO.write(buffer, format, out) ? out.toByteArray() : null;
        } catch (IOException ex) {
            return null;
        }
    }
}
