package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.FilterControlDef (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java). */
public class FilterControlDef {

    public Object getFormat() {
        return null;
    }

    public static com.jinfonet.web.beans.FilterControlDef parse(String a0) {
        return null;
    }
}
