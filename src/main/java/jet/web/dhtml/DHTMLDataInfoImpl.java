package jet.web.dhtml;

/** DHTMLDataInfoImpl of the project (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DHTMLDataInfoImpl {

    public int getComponentDisplayAndRealValues(String a0, String a1, String a2, String a3, String a4, String a5, int a6, int a7, java.util.Vector a8, String a9, java.util.Locale a10, boolean a11) {
        return 0;
    }
}
