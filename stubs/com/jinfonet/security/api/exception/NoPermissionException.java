package com.jinfonet.security.api.exception;

/** Stand-in for the host exception com.jinfonet.security.api.exception.NoPermissionException (called from jet/web/dhtml/DHTMLActLogic.java). */
public class NoPermissionException extends Exception {

    public NoPermissionException(String message) {
        super(message);
    }
}
