package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.BUSINESS: the resource type of a business view element, with its int code. */
public class BUSINESS {

    private final int code;

    /** Creates the type with its code. */
    public BUSINESS(int code) {
        this.code = code;
    }

    /** Returns the int code. */
    public int intType() {
        return code;
    }
}
