package com.jinfonet.security.api;

/** Stand-in for the host class com.jinfonet.security.api.Permissions (called from jet/api/CatalogAPI.java). */
public class Permissions {

    public static java.security.acl.Permission P_VISIBLE;
}
