package jet.web.dhtml;

/** RunTimeReportInfoByReportSetId of the project (called from jet/web/dhtml/DHTMLActLogic.java). */
public class RunTimeReportInfoByReportSetId {

    public void addRptSetId(int a0, String a1, Object a2, Object a3, long a4, Object a5) {
    }
}
