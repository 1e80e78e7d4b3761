package com.jinfonet.web.util.json;

/** Stand-in for the host class com.jinfonet.web.util.json.JSONArray (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/ShortCutMenu.java). */
public class JSONArray {

    public JSONArray() {
    }

    public JSONArray(String a0) {
    }

    public Object add(com.jinfonet.web.util.json.JSONObject a0) {
        return null;
    }

    public Object getInt(int a0) {
        return null;
    }

    public String getString(int a0) {
        return null;
    }

    public int length() {
        return 0;
    }

    public static Object listToJSONArray(java.util.Vector a0) {
        return null;
    }

    public void put(com.jinfonet.web.util.json.JSONObject a0) {
    }

    public Object put(Object a0) {
        return null;
    }

    public void put(String a0) {
    }
}
