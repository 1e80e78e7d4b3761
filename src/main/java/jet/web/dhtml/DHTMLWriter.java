package jet.web.dhtml;

/** DHTMLWriter of the project (called from jet/web/dhtml/taglib/TagLibBase.java). */
public class DHTMLWriter {

    public String writeHeader(String a0, boolean a1, Object a2, String[] a3, String a4) {
        return null;
    }
}
