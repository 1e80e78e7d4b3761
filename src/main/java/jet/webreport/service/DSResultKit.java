package jet.webreport.service;

/** DSResultKit of the project (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSResultKit {

    public static Object getGroupPath(jet.datastream.DSSection a0) {
        return null;
    }

    public static Object hasGroup(jet.datastream.DSSection a0) {
        return null;
    }

    public static Object isRootGroup(jet.datastream.DSSection a0) {
        return null;
    }
}
