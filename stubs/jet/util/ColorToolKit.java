package jet.util;

/** Stand-in for the host class jet.util.ColorToolKit (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ColorToolKit {

    public static java.awt.Color stringToColor(String a0) {
        return null;
    }
}
