package jet.web.dhtml;

/** DToolkit of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLSaveResult.java, jet/web/dhtml/DisplayNames.java). */
public class DToolkit {

    /** Returns the control definition of a parameter: its name and prompt (a parameter names no data source). */
    public static com.jinfonet.web.beans.ParamControlDef convertParamDesc(jet.formula.ParamDesc a0) {
        return new com.jinfonet.web.beans.ParamControlDef(new com.jinfonet.web.beans.ParameterInfo(a0.getName(), a0.getPrompt(), null), null);
    }

    /** Deletes the file or folder a0 with everything in it. */
    public static void deleteFile(String a0) {
        java.io.File file = new java.io.File(a0);
        java.io.File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++)
            deleteFile(children[i].getPath());
        file.delete();
    }

    /** Returns the column bound by the field shown as result object a1 of the sheet's page, or null. */
    public static String getColName(jet.web.dhtml.DHTMLRptSheet a0, String a1) {
        jet.datastream.JRObjectResult result = a0.getRstObj(a1);
        return result != null && result.getTemplate() instanceof jet.report.JetRptDBField
                ? ((jet.report.JetRptDBField) result.getTemplate()).getColumnName(null) : null;
    }

    /** Returns the data component (table, section...) holding the object shown as result object a1 of the sheet's page, or null. */
    public static String getCompName(jet.web.dhtml.DHTMLRptSheet a0, String a1) {
        jet.datastream.JRObjectResult result = a0.getRstObj(a1);
        Object object = result == null ? null : result.getTemplate();
        while (object instanceof jet.report.JetRptObject && !(object instanceof jet.report.JetRptDataContainer))
            object = ((jet.report.JetRptObject) object).getParent();
        return object instanceof jet.report.JetRptDataContainer ? ((jet.report.JetRptObject) object).getInstName() : null;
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
