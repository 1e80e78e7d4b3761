package com.jinfonet.security.api;

/** Stand-in for the host class com.jinfonet.security.api.SecurityService (called from jet/api/CatalogAPI.java). */
public class SecurityService {

    public static com.jinfonet.security.api.Instance getInstance() {
        return null;
    }
}
