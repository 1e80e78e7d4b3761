package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.ResourceTypes (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ResourceTypes {

    public static com.jinfonet.web.beans.BUSINESS BUSINESS;
}
