package jet.web.dhtml;

/** DHTMLToolkitImpl of the project (called from jet/web/dhtml/DHTMLService.java, jet/web/dhtml/ShortCutMenu.java). */
public class DHTMLToolkitImpl {

    public DHTMLToolkitImpl() {
    }

    public DHTMLToolkitImpl(jet.web.dhtml.DHTMLService a0) {
    }

    public static Object I(String a0) {
        return null;
    }
}
