package jet.server.jrserver;

/** Stand-in for the host class jet.server.jrserver.JRReportSheetInfo (called from jet/web/dhtml/RunTimeReportInfo.java). */
public class JRReportSheetInfo {

    public JRReportSheetInfo() {
    }

    public JRReportSheetInfo(String a0, String a1, Object a2) {
    }
}
