package com.jinfonet.web.beans;

import java.util.ArrayList;
import java.util.List;

import com.jinfonet.web.util.json.JSONArray;
import com.jinfonet.web.util.json.JSONException;
import com.jinfonet.web.util.json.JSONObject;

/**
 * Stand-in for the host class com.jinfonet.web.beans.ParamFormControlDef: the definition of a
 * parameter form, as JSON {"params": [ParamControlDef...], "other": bool, "others": [report
 * names], "submit": bool}.
 */
public class ParamFormControlDef {

    private final List params = new ArrayList();

    private final List otherReports = new ArrayList();

    private boolean other;

    private boolean includeSubmit;

    /** Reads a definition from its JSON text. */
    public static ParamFormControlDef parse(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        ParamFormControlDef def = new ParamFormControlDef();
        JSONArray params = json.optJSONArray("params");
        for (int i = 0; params != null && i < params.length(); i++) {
            def.params.add(ParamControlDef.parse(params.getString(i)));
        }
        JSONArray others = json.optJSONArray("others");
        for (int i = 0; others != null && i < others.length(); i++) {
            def.otherReports.add(others.getString(i));
        }
        def.other = json.optBoolean("other");
        def.includeSubmit = json.optBoolean("submit");
        return def;
    }

    /** Returns the parameter control definitions. */
    public List getParams() {
        return params;
    }

    /** Returns the names of the other reports the form applies to. */
    public List getOtherReports() {
        return otherReports;
    }

    /** Tells whether the form applies to other reports. */
    public boolean isOther() {
        return other;
    }

    /** Tells whether the form has a submit button. */
    public boolean isIncludeSubmit() {
        return includeSubmit;
    }
}
