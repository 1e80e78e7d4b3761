package jet.web.dhtml;

/** DHtmlAPI of the project (called from jet/web/dhtml/DHTMLService.java). */
public interface DHtmlAPI {
}
