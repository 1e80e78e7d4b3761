package com.jinfonet.web.beans;

import com.jinfonet.web.util.json.JSONException;
import com.jinfonet.web.util.json.JSONObject;

/**
 * Stand-in for the host class com.jinfonet.web.beans.ParamControlDef: the definition of a
 * parameter control, as JSON {"name", "prompt", "ds", "rptset"}.
 */
public class ParamControlDef {

    private final ParameterInfo parameterInfo;

    private final String rptSetResourceName;

    /** Creates the definition of a control for a parameter of a report set resource. */
    public ParamControlDef(ParameterInfo parameterInfo, String rptSetResourceName) {
        this.parameterInfo = parameterInfo;
        this.rptSetResourceName = rptSetResourceName;
    }

    /** Reads a definition from its JSON text. */
    public static ParamControlDef parse(String text) throws JSONException {
        return fromJSON(new JSONObject(text));
    }

    /** Reads a definition from a JSON object. */
    static ParamControlDef fromJSON(JSONObject json) throws JSONException {
        ParameterInfo info = new ParameterInfo(json.getString("name"), json.optString("prompt", null), json.optString("ds", null));
        return new ParamControlDef(info, json.optString("rptset", null));
    }

    /** Returns the parameter. */
    public ParameterInfo getParameterInfo() {
        return parameterInfo;
    }

    /** Returns the report set resource the parameter belongs to, or null. */
    public String getRptSetResourceName() {
        return rptSetResourceName;
    }

    /** Writes the definition as JSON. */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", parameterInfo.getName());
        json.put("prompt", parameterInfo.getPromptText());
        json.put("ds", parameterInfo.getDataSource());
        json.put("rptset", rptSetResourceName);
        return json;
    }
}
