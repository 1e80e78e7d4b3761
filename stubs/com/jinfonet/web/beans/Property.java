package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.Property (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLSaveResult.java). */
public class Property {

    public String getDispName() {
        return null;
    }

    public Object getValue() {
        return null;
    }

    public Object stringValue() {
        return null;
    }
}
