package jet.webreport;

/** The properties of a report, page or component, as the service hands them to the property dialogs. */
public interface PropertiesInfo {
}
