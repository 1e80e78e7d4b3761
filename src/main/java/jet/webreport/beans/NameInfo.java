package jet.webreport.beans;

/** NameInfo of the project (called from jet/web/dhtml/DHTMLService.java). */
public class NameInfo {
}
