package com.jinfonet.web.beans;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.jinfonet.web.util.json.JSONObject;

/** Stand-in for the host class com.jinfonet.web.beans.JNodeImpl: a node of the web resource tree: its type code, names and attributes. */
public class JNodeImpl {

    private final int type;

    private final Map fields = new LinkedHashMap();

    private final Map attributes = new LinkedHashMap();

    /** Creates a node of the type code. */
    public JNodeImpl(int type) {
        this.type = type;
    }

    /** Sets the component instance name. */
    public void setInstName(String name) {
        fields.put("inst", name);
    }

    /** Sets the display name. */
    public void setDispName(String name) {
        fields.put("disp", name);
    }

    /** Sets the business view name. */
    public void setBusinessName(String name) {
        fields.put("bv", name);
    }

    /** Sets the data source name. */
    public void setDataSourceName(String name) {
        fields.put("ds", name);
    }

    /** Sets the query name. */
    public void setQueryName(String name) {
        fields.put("query", name);
    }

    /** Sets an attribute. */
    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    /** Writes the node as JSON: "type", the names that were set and "attrs". */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        json.put("type", Integer.valueOf(type));
        for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            json.put((String) entry.getKey(), entry.getValue());
        }
        JSONObject attrs = new JSONObject();
        for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            attrs.put((String) entry.getKey(), entry.getValue());
        }
        json.put("attrs", attrs);
        return json;
    }
}
