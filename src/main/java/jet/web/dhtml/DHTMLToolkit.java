package jet.web.dhtml;

/** Helpers of the viewer service handed to pages (DHTMLService.getDHTMLToolkit). */
public interface DHTMLToolkit {
}
