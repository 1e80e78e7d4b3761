package com.jinfonet.security.api.exception;

/** Stand-in for the host exception com.jinfonet.security.api.exception.InvalidResource (called from jet/api/CatalogAPI.java). */
public class InvalidResource extends Exception {

    public InvalidResource(String message) {
        super(message);
    }
}
