package jet.web.dhtml;

/** TitleHelper of the project (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class TitleHelper {

    public static String titleParser(String a0, Object a1) {
        return null;
    }
}
