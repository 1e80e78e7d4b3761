package jet.web.dhtml;

/** The public face of the viewer service, as returned by DHTMLService.getDHtmlAPI(). */
public interface DHtmlAPI {
}
