package jet.util;

/** Stand-in for the host class jet.util.FontSets (called from jet/web/dhtml/DHTMLService.java). */
public class FontSets {

    public static String[] getAllFonts() {
        return null;
    }
}
