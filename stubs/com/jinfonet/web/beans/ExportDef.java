package com.jinfonet.web.beans;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.jinfonet.web.util.json.JSONException;

/**
 * Stand-in for the host class com.jinfonet.web.beans.ExportDef: an export request, as JSON
 * {"format": int, "target": int, "fileName", "styleGroup", "attrs": {name: value}}.
 */
public class ExportDef {

    private int format;

    private int target;

    private String fileName;

    private String styleGroup;

    private final Map attributes = new LinkedHashMap();

    /** Reads an export request from its JSON text. */
    public static ExportDef parse(String text) throws JSONException {
        org.json.JSONObject json;
        try {
            json = new org.json.JSONObject(text);
        } catch (org.json.JSONException ex) {
            throw new JSONException(ex);
        }
        ExportDef def = new ExportDef();
        def.format = json.optInt("format");
        def.target = json.optInt("target");
        def.fileName = json.optString("fileName", null);
        def.styleGroup = json.optString("styleGroup", null);
        org.json.JSONObject attrs = json.optJSONObject("attrs");
        if (attrs != null) {
            for (Iterator it = attrs.keys(); it.hasNext();) {
                String key = (String) it.next();
                def.attributes.put(key, new Property(key, attrs.get(key), null));
            }
        }
        return def;
    }

    /** Returns the format code. */
    public int getFormat() {
        return format;
    }

    /** Returns the target code (0 server file, 1 local, 2 version). */
    public int getTarget() {
        return target;
    }

    /** Returns the file name, or null. */
    public String getFileName() {
        return fileName;
    }

    /** Returns the style group, or null. */
    public String getStyleGroup() {
        return styleGroup;
    }

    /** Returns the attributes as Property values by name. */
    public Map getAttributes() {
        return attributes;
    }

    /** Returns the named attribute, or null. */
    public Property get(String name) {
        return (Property) attributes.get(name);
    }
}
