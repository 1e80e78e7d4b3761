package com.jinfonet.web.util;

/** Stand-in for the host class com.jinfonet.web.util.FileUtil: file-name helpers. */
public class FileUtil {

    /** Returns the part after the last '/' or '\\' of the path text, or null for null. */
    public static String getFileName(Object path) {
        if (path == null) {
            return null;
        }
        String text = path.toString();
        return text.substring(Math.max(text.lastIndexOf('/'), text.lastIndexOf('\\')) + 1);
    }

    /** Returns the file name without its last suffix (".pdf"), or null for null. */
    public static String getFileNameWithoutSuffix(Object path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
