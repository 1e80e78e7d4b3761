package com.jinfonet.security.api;

/** Stand-in for the host class com.jinfonet.security.api.AuthorizeManager (called from jet/api/CatalogAPI.java). */
public class AuthorizeManager {

    public boolean checkPermission(String a0, String a1, java.security.acl.Permission a2) {
        return false;
    }
}
