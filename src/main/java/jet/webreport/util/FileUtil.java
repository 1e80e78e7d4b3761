package jet.webreport.util;

/** File-name helpers for resource paths that use '/' or the platform separator. */
public class FileUtil {

    /** Returns the part after the last '/' or '\\', so "a/b/r.cls" gives "r.cls". */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // With no separator lastSeparator is -1 and the whole path is returned. A trailing
        // separator, as in "a/b/", gives "".
        return path.substring(lastSeparator(path) + 1);
    }

    /** Returns the folder part up to and including the last '/' or '\\', or "" when there is none. */
    public static String getFilePath(String path) {
        if (path == null) {
            return null;
        }
        // With no separator this is substring(0, 0), so "r.cls" gives "".
        return path.substring(0, lastSeparator(path) + 1);
    }

    /** Returns the index of the last '/' or '\\', or -1. */
    private static int lastSeparator(String path) {
        // Mixed separators use whichever comes last, so "a\\b/c" splits at the '/'.
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }
}
