package jet.web.dhtml;

/** PropertyInfo of the project (called from jet/web/dhtml/DHTMLService.java). */
public interface PropertyInfo {

    Object C = null;

    Object I = null;

    Object Z = null;

    Object I(jet.controls.JetObject a0, String a1);

    String build();

    String getValue();

    String[] getValueList();
}
