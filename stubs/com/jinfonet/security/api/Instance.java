package com.jinfonet.security.api;

/** Stand-in for the host class com.jinfonet.security.api.Instance (called from jet/api/CatalogAPI.java). */
public class Instance {

    public com.jinfonet.security.api.AuthorizeManager getCubeAuthorizeManager(String a0) {
        return null;
    }
}
