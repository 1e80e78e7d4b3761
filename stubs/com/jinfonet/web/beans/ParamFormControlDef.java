package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.ParamFormControlDef (called from jet/web/dhtml/DHTMLAssembler.java). */
public class ParamFormControlDef {

    public java.util.List getOtherReports() {
        return null;
    }

    public java.util.List getParams() {
        return null;
    }

    public boolean isIncludeSubmit() {
        return false;
    }

    public boolean isOther() {
        return false;
    }

    public static com.jinfonet.web.beans.ParamFormControlDef parse(String a0) {
        return null;
    }
}
