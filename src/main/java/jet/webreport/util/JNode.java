package jet.webreport.util;

/** JNode of the project (called from jet/web/dhtml/DHTMLService.java). */
public class JNode {
}
