package com.jinfonet.security.api;

/** Stand-in for the host class com.jinfonet.security.api.SecurityService: access to the one security service instance. */
public class SecurityService {

    private static final Instance INSTANCE = new Instance();

    /** Returns the security service instance. */
    public static Instance getInstance() {
        return INSTANCE;
    }
}
