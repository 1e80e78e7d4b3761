package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.ParamControlDef (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java). */
public class ParamControlDef {

    public com.jinfonet.web.beans.ParameterInfo getParameterInfo() {
        return null;
    }

    public Object getRptSetResourceName() {
        return null;
    }

    public static com.jinfonet.web.beans.ParamControlDef parse(String a0) {
        return null;
    }

    public com.jinfonet.web.util.json.JSONObject toJSONObject() {
        return null;
    }
}
