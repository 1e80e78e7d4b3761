package jet.web.dhtml;

/** DHTMLRunTimeReportInfo of the project (called from jet/web/dhtml/RunTimeReportInfo.java). */
public class DHTMLRunTimeReportInfo {

    public void put(String a0, String a1) {
    }
}
