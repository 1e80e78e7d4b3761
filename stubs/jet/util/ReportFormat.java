package jet.util;

/** Stand-in for the host class jet.util.ReportFormat (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ReportFormat {

    public static java.util.Vector getMoreFormat(Object a0) {
        return null;
    }
}
