package com.jinfonet.web.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Stand-in for the host class com.jinfonet.web.util.StringUtil: text helpers. */
public class StringUtil {

    /** Decodes Base64 text into a UTF-8 string; null stays null. */
    public static String base64Decode(String text) {
        return text == null ? null : new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
    }
}
