package jet.web.dhtml;

/** DProperty of the project (called from jet/web/dhtml/DHTMLService.java). */
public class DProperty {
}
