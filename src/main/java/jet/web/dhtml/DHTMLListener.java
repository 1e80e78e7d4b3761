package jet.web.dhtml;

/** DHTMLListener of the project (called from jet/web/dhtml/DHTMLService.java). */
public class DHTMLListener {

    public DHTMLListener() {
    }

    public DHTMLListener(jet.web.dhtml.DHTMLService a0) {
    }
}
