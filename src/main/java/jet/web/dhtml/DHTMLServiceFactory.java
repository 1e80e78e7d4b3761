package jet.web.dhtml;

import javax.servlet.http.HttpServletRequest;

/** Hands the viewer service to JSPs, tags and dialogs as a DHTMLClientService. */
public class DHTMLServiceFactory {

    /** Returns the viewer service. */
    public static DHTMLClientService getDHTMLClientService() {
        return DHTMLService.getInstance();
    }

    /** Returns the viewer service serving the request. */
    public static DHTMLClientService getDHTMLClientService(HttpServletRequest request) {
        // The request is not read, so every caller gets the same single service instance.
        return DHTMLService.getInstance();
    }
}
