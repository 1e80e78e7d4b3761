package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.FileDef (called from jet/web/dhtml/DHTMLSaveResult.java). */
public class FileDef {

    public FileDef() {
    }

    public FileDef(int a0, String a1) {
    }
}
