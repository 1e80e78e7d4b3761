package jet.util;

import java.awt.Color;

/** Stand-in for the host class jet.util.ColorToolKit: colour text conversions. */
public class ColorToolKit {

    /** Parses a colour written "#RRGGBB", "0xRRGGBB" or as a decimal RGB number; null when empty or unreadable. */
    public static Color stringToColor(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        try {
            return new Color(Integer.decode(text.trim()).intValue());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
