package jet.server.jrserver;

/** Stand-in for the host class jet.server.jrserver.JROndemandReportManager (called from jet/web/dhtml/RunTimeReportInfo.java). */
public class JROndemandReportManager {

    public void changeStatus(String a0, String a1) {
    }

    public String getOndemandID(String a0, String a1) {
        return null;
    }

    public void notifyOndemandCompleted(String a0) {
    }

    public void registerOndemandReport(String a0, String a1, Object a2, int a3, String a4, jet.server.jrserver.JRReportSheetInfo a5, int a6, java.util.Properties a7, Object a8, boolean a9, String a10, Object a11, int a12) {
    }
}
