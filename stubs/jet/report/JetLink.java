package jet.report;

/** Stand-in for the host class jet.report.JetLink (called from jet/web/dhtml/PropertyInfoImpl.java, jet/web/dhtml/RptToolkit.java). */
public class JetLink {

    public int getLinkType() {
        return 0;
    }

    public Object getReportName() {
        return null;
    }

    public static String getString(Object a0, Object a1) {
        return null;
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean linkReport() {
        return false;
    }
}
