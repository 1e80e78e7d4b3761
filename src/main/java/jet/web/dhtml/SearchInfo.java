package jet.web.dhtml;

/** SearchInfo of the project (called from jet/web/dhtml/DHTMLService.java). */
public class SearchInfo {
}
