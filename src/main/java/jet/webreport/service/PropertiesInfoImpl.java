package jet.webreport.service;

import jet.controls.JetObject;
import jet.webreport.PropertiesInfo;

/** The properties of a report object, for the property dialogs of the report server's pages. */
public class PropertiesInfoImpl implements PropertiesInfo {

    /** Makes the properties info of a report object. */
    public PropertiesInfoImpl(JetObject object) {
    }
}
