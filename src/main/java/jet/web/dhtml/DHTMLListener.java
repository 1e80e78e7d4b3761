package jet.web.dhtml;

/** Listener the DHTML service registers for its own events; it keeps the service it serves. */
public class DHTMLListener {

    /** The service listened for. */
    private final DHTMLService service;

    /** Creates the listener of the service. */
    public DHTMLListener(DHTMLService service) {
        // The reference is fixed at creation and kept for the listener's life.
        this.service = service;
    }
}
