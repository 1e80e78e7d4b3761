package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.Expression (called from jet/web/dhtml/DHTMLActLogic.java). */
public class Expression {

    public com.jinfonet.web.beans.Atom getAtom() {
        return null;
    }

    public boolean isAtom() {
        return false;
    }

    public static com.jinfonet.web.beans.Expression parse(String a0) {
        return null;
    }
}
