package jet.web.dhtml;

/** DToolkit of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLSaveResult.java, jet/web/dhtml/DisplayNames.java). */
public class DToolkit {

    public static com.jinfonet.web.beans.ParamControlDef convertParamDesc(jet.formula.ParamDesc a0) {
        return null;
    }

    public static void deleteFile(String a0) {
    }

    public static String getColName(jet.web.dhtml.DHTMLRptSheet a0, String a1) {
        return null;
    }

    public static String getCompName(jet.web.dhtml.DHTMLRptSheet a0, String a1) {
        return null;
    }

    public static boolean getDirWritePermission(String a0, String a1) {
        return false;
    }

    public static java.util.Properties getHTMLNavigateNLSProperties(String a0) {
        return null;
    }

    public static int getReportRstErrorMsg(jet.rptservice.design.ReportRst a0) {
        return 0;
    }

    public static int getReportRstExceptionMsg(jet.rptservice.design.ReportRst a0) {
        return 0;
    }

    public static String getSubReportKey(jet.web.dhtml.DHTMLRptSheet a0, String a1) {
        return null;
    }

    public static String getSubReportKey(jet.web.dhtml.DHTMLRptSheet a0, jet.datastream.DSDBField a1) {
        return null;
    }

    public static String getSubReportKey(jet.web.dhtml.DHTMLRptSheet a0, jet.datastream.JRObjectResult a1) {
        return null;
    }
}
