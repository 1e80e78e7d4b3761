package jet.web.dhtml;

/** DHTMLToolkitImpl of the project (called from jet/web/dhtml/DHTMLService.java, jet/web/dhtml/ShortCutMenu.java). */
public class DHTMLToolkitImpl implements DHTMLToolkit {

    public DHTMLToolkitImpl() {
    }

    public DHTMLToolkitImpl(jet.web.dhtml.DHTMLService a0) {
    }

    public static jet.server.util.nls.PropertyMessageResourcesFactory I(String a0) {
        return null;
    }
}
