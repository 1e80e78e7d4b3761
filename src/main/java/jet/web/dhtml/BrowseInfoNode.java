package jet.web.dhtml;

/** BrowseInfoNode of the project (called from jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLConfigImpl.java). */
public class BrowseInfoNode {

    public boolean I() {
        return false;
    }

    public Object I(int a0) {
        return null;
    }

    public jet.web.dhtml.BrowseInfoNode[] I(Integer a0) {
        return null;
    }

    public Integer[] Z() {
        return null;
    }

    public jet.rptservice.api.design.BrowseInfo getValue() {
        return null;
    }

    public int size() {
        return 0;
    }
}
