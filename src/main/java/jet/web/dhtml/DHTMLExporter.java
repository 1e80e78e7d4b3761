package jet.web.dhtml;

/** DHTMLExporter of the project (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DHTMLExporter {

    public static int getToDetailOP(jet.report.JetRptObject a0, boolean a1) {
        return 0;
    }
}
