package jet.web.dhtml;

/** PropertyInfo of the project (called from jet/web/dhtml/DHTMLService.java). */
public interface PropertyInfo {


    String build();

    String getValue();

    String[] getValueList();
}
