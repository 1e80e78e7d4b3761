package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.BUSINESS (called from jet/web/dhtml/DHTMLActLogic.java). */
public class BUSINESS {

    public Object intType() {
        return null;
    }
}
