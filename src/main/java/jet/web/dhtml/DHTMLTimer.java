package jet.web.dhtml;

/** DHTMLTimer of the project (called from jet/web/dhtml/DHTMLService.java). */
public class DHTMLTimer {

    public DHTMLTimer() {
    }

    public DHTMLTimer(jet.web.dhtml.DHTMLService a0) {
    }
}
