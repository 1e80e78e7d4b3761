package com.jinfonet.web.modules.pagereport.service.exporter;

/** Stand-in for the host interface com.jinfonet.web.modules.pagereport.service.exporter.RuntimeInfo (called from jet/web/dhtml/DHTMLActLogic.java). */
public interface RuntimeInfo {

    public static String BuildDynamicSrc(byte[] a0, String a1, String a2, boolean a3, String a4, Object a5, String a6, String a7) {
        return null;
    }

    public static Object GetDynamicResourceQueryMap(String a0, String a1, String a2) {
        return null;
    }

    public static byte[] GetImageBody(java.awt.Image a0, int a1) {
        return null;
    }

    public static String GetImageExp(int a0) {
        return null;
    }

    public static int GetImageType(java.awt.Image a0, Object a1) {
        return 0;
    }
}
