package com.jinfonet.web.util.json;

/** Stand-in for the host exception com.jinfonet.web.util.json.JSONException (called from jet/web/dhtml/DHTMLSaveResult.java). */
public class JSONException extends Exception {

    public JSONException() {
    }

    public JSONException(String message) {
        super(message);
    }
}
