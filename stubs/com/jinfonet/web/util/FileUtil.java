package com.jinfonet.web.util;

/** Stand-in for the host class com.jinfonet.web.util.FileUtil (called from jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLSaveResult.java). */
public class FileUtil {

    public static String getFileName(Object a0) {
        return null;
    }

    public static String getFileNameWithoutSuffix(Object a0) {
        return null;
    }
}
