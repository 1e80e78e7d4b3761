package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.JNodeImpl (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/taglib/ColumnTag.java, jet/web/dhtml/taglib/Dhtml.java, jet/web/dhtml/taglib/FilterTag.java, jet/web/dhtml/taglib/MainPageTag.java). */
public class JNodeImpl {

    public JNodeImpl() {
    }

    public JNodeImpl(Object a0) {
    }

    public Object getAttribute(String a0) {
        return null;
    }

    public String getHeader(String a0) {
        return null;
    }

    public String getPathInfo() {
        return null;
    }

    public com.jinfonet.web.beans.PathInfo getPathInfo(String a0, String a1) {
        return null;
    }

    public String getRealm() {
        return null;
    }

    public Object removeAttribute(String a0) {
        return null;
    }

    public void setAttribute(String a0, Object a1) {
    }

    public void setBusinessName(Object a0) {
    }

    public void setDataSourceName(String a0) {
    }

    public void setDispName(Object a0) {
    }

    public void setInstName(Object a0) {
    }

    public void setQueryName(String a0) {
    }

    public Object toJSONObject() {
        return null;
    }
}
