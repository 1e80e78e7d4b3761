package com.jinfonet.web.modules.pagereport.service.exporter;

import jet.datastream.DSSection;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.exporter.ExportHelper: small helpers of the page exporter. */
public class ExportHelper {

    /** Tells whether the section (null for an object in no section) lies inside at least one group. */
    public static boolean hasGroup(DSSection section) {
        int[][] path = section == null ? null : section.getGroupPath();
        return path != null && path.length > 0;
    }

    /** Tells whether the section belongs to the outermost group level. */
    public static boolean isRootGroup(DSSection section) {
        int[][] path = section.getGroupPath();
        return path != null && path.length == 1;
    }

    /** Tells whether the text is neither null nor empty. */
    public static boolean notEmpty(String text) {
        return text != null && text.length() > 0;
    }

    /** Returns " key=\"value\"" with the given separator, the value's quotes escaped. */
    public static String wrapKeyValuePair(String key, String value, String separator) {
        String escaped = value == null ? "" : value.replace("\"", "&quot;");
        return " " + key + separator + "\"" + escaped + "\"";
    }
}
