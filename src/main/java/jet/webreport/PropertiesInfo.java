package jet.webreport;

/** PropertiesInfo of the project (called from jet/web/dhtml/DHTMLService.java). */
public class PropertiesInfo {
}
