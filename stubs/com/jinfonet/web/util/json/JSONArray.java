package com.jinfonet.web.util.json;

import java.util.List;

/** Stand-in for the host class com.jinfonet.web.util.json.JSONArray: hands on to org.json.JSONArray. */
public class JSONArray {

    final org.json.JSONArray array;

    /** Creates an empty array. */
    public JSONArray() {
        this.array = new org.json.JSONArray();
    }

    /** Parses an array from JSON text. */
    public JSONArray(String text) throws JSONException {
        try {
            this.array = new org.json.JSONArray(text);
        } catch (org.json.JSONException ex) {
            throw new JSONException(ex);
        }
    }

    /** Wraps an org.json array. */
    JSONArray(org.json.JSONArray array) {
        this.array = array;
    }

    /** Makes an array of the list's values in order. */
    public static JSONArray listToJSONArray(List list) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; list != null && i < list.size(); i++) {
            result.put(list.get(i));
        }
        return result;
    }

    /** Returns the number of values. */
    public int length() {
        return array.length();
    }

    /** Returns the value at the index as a string; a missing value throws JSONException. */
    public String getString(int index) throws JSONException {
        try {
            return array.get(index).toString();
        } catch (org.json.JSONException ex) {
            throw new JSONException(ex);
        }
    }

    /** Returns the value at the index as an int; a missing or non-numeric value throws JSONException. */
    public int getInt(int index) throws JSONException {
        try {
            return array.getInt(index);
        } catch (org.json.JSONException ex) {
            throw new JSONException(ex);
        }
    }

    /** Appends a value (a string, number, boolean, JSONObject or JSONArray). */
    public void put(Object value) {
        array.put(JSONObject.unwrap(value));
    }

    /** Appends an object. */
    public void add(JSONObject value) {
        put(value);
    }

    /** Returns the JSON text. */
    public String toString() {
        return array.toString();
    }
}
