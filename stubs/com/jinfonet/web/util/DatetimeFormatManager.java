package com.jinfonet.web.util;

/** Stand-in for the host class com.jinfonet.web.util.DatetimeFormatManager (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class DatetimeFormatManager {

    public static String getDefaultPattern(String a0, int a1, java.util.Locale a2) {
        return null;
    }
}
