package com.jinfonet.web.modules.pagereport.service.exporter;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.exporter.ExportHelper (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class ExportHelper {

    public static boolean hasGroup(jet.datastream.DSSection a0) {
        return false;
    }

    public static boolean isRootGroup(jet.datastream.DSSection a0) {
        return false;
    }

    public static Object notEmpty(String a0) {
        return null;
    }

    public static Object wrapKeyValuePair(String a0, String a1, String a2) {
        return null;
    }
}
