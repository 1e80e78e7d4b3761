package com.jinfonet.web.util.json;

/** Stand-in for the host class com.jinfonet.web.util.json.JSONObject (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/ShortCutMenu.java). */
public class JSONObject {

    public JSONObject() {
    }

    public JSONObject(String a0) {
    }

    public String getString(String a0) {
        return null;
    }

    public boolean optBoolean(String a0) {
        return false;
    }

    public com.jinfonet.web.util.json.JSONArray optJSONArray(String a0) {
        return null;
    }

    public String optString(String a0, Object a1) {
        return null;
    }

    public void put(String a0, boolean a1) {
    }

    public void put(String a0, com.jinfonet.web.util.json.JSONArray a1) {
    }

    public void put(String a0, int a1) {
    }

    public void put(String a0, Integer a1) {
    }

    public void put(String a0, Object a1) {
    }

    public void put(String a0, String a1) {
    }
}
