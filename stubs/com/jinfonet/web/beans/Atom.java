package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.Atom (called from jet/web/dhtml/DHTMLActLogic.java). */
public class Atom {

    public Object[] getRealValue() {
        return null;
    }
}
