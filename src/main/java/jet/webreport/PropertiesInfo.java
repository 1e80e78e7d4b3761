package jet.webreport;

/** The properties of a report, page or component as name and value text. */
public interface PropertiesInfo {

    /** Returns the property names in their order. */
    String[] getPropertyNames();

    /** Returns a property's value text, or null. */
    String getPropertyValue(String name);
}
