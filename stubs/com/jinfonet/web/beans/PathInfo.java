package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.PathInfo (called from jet/web/dhtml/DHTMLActLogic.java). */
public class PathInfo {

    public boolean isDynamic() {
        return false;
    }
}
