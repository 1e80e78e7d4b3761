package jet.web.dhtml;

/** UnknownB of the project (called from jet/web/dhtml/DHTMLService.java). */
public class UnknownB {

    public int tryPreemptive() {
        return 0;
    }
}
