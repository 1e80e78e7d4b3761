package com.jinfonet.web.util.json;

/** Stand-in for the host exception com.jinfonet.web.util.json.JSONException: a JSON text could not be read or a value is missing or of the wrong kind. */
public class JSONException extends Exception {

    /** Wraps the JSON library's exception. */
    public JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
