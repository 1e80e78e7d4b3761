package com.jinfonet.web.modules.component.service.util.error;

/** Stand-in for the host class com.jinfonet.web.modules.component.service.util.error.Description: the text shown for an error. */
public class Description {

    /** Returns the exception's message, or its class name when it has none. */
    public static String GetMessage(Exception ex) {
        return ex.getMessage() != null ? ex.getMessage() : ex.getClass().getName();
    }
}
