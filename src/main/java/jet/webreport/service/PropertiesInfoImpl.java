package jet.webreport.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jet.controls.JetObject;
import jet.controls.JetProperty;
import jet.webreport.PropertiesInfo;

/** The properties of a report object as name and value text, sorted by name. */
public class PropertiesInfoImpl implements PropertiesInfo {

    private final Map values = new LinkedHashMap();

    /** Collects the properties of a report object. */
    public PropertiesInfoImpl(JetObject object) {
        List names = new ArrayList();
        for (Enumeration e = object.getProperties().keys(); e.hasMoreElements();) {
            names.add(String.valueOf(e.nextElement()));
        }
        Collections.sort(names);
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.get(i);
            JetProperty property = object.getPropertyByName(name);
            Object value = property == null ? null : property.getValue();
            values.put(name, value == null ? null : String.valueOf(value));
        }
    }

    /** Returns the property names in order. */
    public String[] getPropertyNames() {
        return (String[]) values.keySet().toArray(new String[values.size()]);
    }

    /** Returns a property's value text, or null. */
    public String getPropertyValue(String name) {
        return (String) values.get(name);
    }
}
