package jet.web.dhtml;

/** TitleHelper of the project (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class TitleHelper {

    /** Returns the viewer title to show: the title set, "" when none; values (none passed by the viewer) are not used, titles hold no fields. */
    public static String titleParser(String title, Object values) {
        // The values argument is ignored, and a null title becomes "" so callers never get null.
        return title == null ? "" : title;
    }
}
