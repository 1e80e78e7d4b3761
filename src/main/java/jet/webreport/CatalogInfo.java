package jet.webreport;

/** CatalogInfo of the project (called from jet/web/dhtml/DHTMLService.java). */
public class CatalogInfo {
}
