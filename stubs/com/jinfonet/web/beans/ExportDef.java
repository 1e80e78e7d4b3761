package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.ExportDef (called from jet/web/dhtml/DHTMLSaveResult.java). */
public class ExportDef {

    public Boolean get(String a0) {
        return null;
    }

    public java.util.Map getAttributes() {
        return null;
    }

    public Object getFileName() {
        return null;
    }

    public int getFormat() {
        return 0;
    }

    public String getStyleGroup() {
        return null;
    }

    public int getTarget() {
        return 0;
    }

    public static com.jinfonet.web.beans.ExportDef parse(String a0) {
        return null;
    }
}
