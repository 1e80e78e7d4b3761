package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.ParameterInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class ParameterInfo {

    public Object getDataSource() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getPromptText() {
        return null;
    }
}
