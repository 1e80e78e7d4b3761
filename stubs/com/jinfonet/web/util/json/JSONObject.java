package com.jinfonet.web.util.json;

/** Stand-in for the host class com.jinfonet.web.util.json.JSONObject: hands on to org.json.JSONObject. */
public class JSONObject {

    final org.json.JSONObject json;

    /** Creates an empty object. */
    public JSONObject() {
        this.json = new org.json.JSONObject();
    }

    /** Parses an object from JSON text. */
    public JSONObject(String text) throws JSONException {
        try {
            this.json = new org.json.JSONObject(text);
        } catch (org.json.JSONException ex) {
            throw new JSONException(ex);
        }
    }

    /** Returns the string value of a key; a missing key throws JSONException. */
    public String getString(String key) throws JSONException {
        try {
            return json.get(key).toString();
        } catch (org.json.JSONException ex) {
            throw new JSONException(ex);
        }
    }

    /** Returns the string value of a key, or the default when it is missing. */
    public String optString(String key, String defaultValue) {
        return json.has(key) && !json.isNull(key) ? json.get(key).toString() : defaultValue;
    }

    /** Returns the boolean value of a key, false when missing or not a boolean. */
    public boolean optBoolean(String key) {
        return json.optBoolean(key);
    }

    /** Returns the array value of a key, or null. */
    public JSONArray optJSONArray(String key) {
        org.json.JSONArray array = json.optJSONArray(key);
        return array == null ? null : new JSONArray(array);
    }

    /** Sets a key to a value (a string, number, boolean, JSONObject or JSONArray); null removes the key. */
    public void put(String key, Object value) {
        json.put(key, unwrap(value));
    }

    /** Returns the JSON text. */
    public String toString() {
        return json.toString();
    }

    /** Turns the stand-in wrappers into their org.json values. */
    static Object unwrap(Object value) {
        if (value instanceof JSONObject) {
            return ((JSONObject) value).json;
        }
        if (value instanceof JSONArray) {
            return ((JSONArray) value).array;
        }
        return value;
    }
}
