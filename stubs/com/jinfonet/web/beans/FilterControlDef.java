package com.jinfonet.web.beans;

import com.jinfonet.web.util.json.JSONException;
import com.jinfonet.web.util.json.JSONObject;

/** Stand-in for the host class com.jinfonet.web.beans.FilterControlDef: the definition of a filter control, as JSON {"name", "format", ...}. */
public class FilterControlDef {

    private final JSONObject json;

    /** Wraps the JSON of a definition. */
    private FilterControlDef(JSONObject json) {
        this.json = json;
    }

    /** Reads a definition from its JSON text. */
    public static FilterControlDef parse(String text) throws JSONException {
        return new FilterControlDef(new JSONObject(text));
    }

    /** Returns the value format, or null. */
    public String getFormat() {
        return json.optString("format", null);
    }
}
