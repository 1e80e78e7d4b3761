package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.ResourceTypes: the resource types of the web tree. */
public class ResourceTypes {

    /** A business view element. */
    public static final BUSINESS BUSINESS = new BUSINESS(3);
}
