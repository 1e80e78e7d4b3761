package com.jinfonet.web.util;

/** Stand-in for the host class com.jinfonet.web.util.StringUtil (called from jet/web/dhtml/DHTMLActLogic.java). */
public class StringUtil {

    public static String base64Decode(String a0) {
        return null;
    }
}
