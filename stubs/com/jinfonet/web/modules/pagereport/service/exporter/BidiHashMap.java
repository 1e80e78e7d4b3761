package com.jinfonet.web.modules.pagereport.service.exporter;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.exporter.BidiHashMap: a map from ids to page objects that also looks ids up by object. */
public class BidiHashMap {

    /** The objects by id. */
    private final Map byKey = new HashMap();

    /** The ids by object. */
    private final Map byValue = new HashMap();

    /** Removes every entry. */
    public void clear() {
        byKey.clear();
        byValue.clear();
    }

    /** Returns the object stored under the id, or null. */
    public Object get(String key) {
        return byKey.get(key);
    }

    /** Returns the id of the result object, or null. */
    public Object get(jet.datastream.JRObjectResult value) {
        return byValue.get(value);
    }

    /** Returns the id of the template object, or null. */
    public Object get(jet.report.JetRptObject value) {
        return byValue.get(value);
    }

    /** Stores the result object under the id. */
    public void put(String key, jet.datastream.JRObjectResult value) {
        store(key, value);
    }

    /** Stores the template object under the id. */
    public void put(String key, jet.report.JetRptObject value) {
        store(key, value);
    }

    /** Maps the id to the object and back, dropping the pairs either one had before. */
    private void store(String key, Object value) {
        byValue.remove(byKey.remove(key));
        byKey.remove(byValue.remove(value));
        byKey.put(key, value);
        byValue.put(value, key);
    }
}
