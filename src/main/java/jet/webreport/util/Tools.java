package jet.webreport.util;

/** Tools of the project (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/webreport/service/CatalogKeyImpl.java). */
public class Tools {

    public static java.util.Properties getProperties(String a0) {
        return null;
    }

    public static String getUniqueID() {
        return null;
    }

    public static jet.webreport.util.ID getUniqueID(String[] a0) {
        return null;
    }
}
