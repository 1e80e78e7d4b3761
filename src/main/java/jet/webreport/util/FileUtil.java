package jet.webreport.util;

/** FileUtil of the project (called from jet/api/CatalogAPI.java, jet/web/dhtml/DHTMLActLogic.java). */
public class FileUtil {

    public static String getFileName(String a0) {
        return null;
    }

    public String getFilePath() {
        return null;
    }

    public static String getFilePath(String a0) {
        return null;
    }
}
