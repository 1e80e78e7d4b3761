package com.jinfonet.web.beans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the host class com.jinfonet.web.beans.Expression: an on-screen filter expression, as
 * JSON: an atom {"value": [v1, v2, ...]} (the values selected) or a compound, e.g. {"and": [...]}.
 */
public class Expression {

    /** The expression's JSON. */
    private final JSONObject json;

    /** Wraps the JSON of an expression. */
    private Expression(JSONObject json) {
        this.json = json;
    }

    /** Returns the atom of an atomic expression, else null. */
    public com.jinfonet.web.beans.Atom getAtom() {
        return isAtom() ? new Atom(json.getJSONArray("value").toList().toArray()) : null;
    }

    /** Tells whether the expression is an atom. */
    public boolean isAtom() {
        return json.optJSONArray("value") != null;
    }

    /** Reads an expression from its JSON text. */
    public static com.jinfonet.web.beans.Expression parse(String text) throws JSONException {
        return new Expression(new JSONObject(text));
    }
}
