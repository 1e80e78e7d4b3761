package jet.web.dhtml;

/** DHTMLToolkit of the project (called from jet/web/dhtml/DHTMLService.java). */
public class DHTMLToolkit {
}
