package jet.util;

import java.awt.GraphicsEnvironment;

/** Stand-in for the host class jet.util.FontSets: the fonts reports can use. */
public class FontSets {

    /** Returns the font family names of this machine. */
    public static String[] getAllFonts() {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    }
}
