package jet.web.dhtml;

/** DToolkit of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLSaveResult.java, jet/web/dhtml/DisplayNames.java). */
public class DToolkit {

    /** Returns the control definition of a parameter: its name and prompt (a parameter names no data source). */
    public static com.jinfonet.web.beans.ParamControlDef convertParamDesc(jet.formula.ParamDesc param) {
        // The null stands for the data source, which a parameter does not name.
        return new com.jinfonet.web.beans.ParamControlDef(new com.jinfonet.web.beans.ParameterInfo(param.getName(), param.getPrompt(), null), null);
    }

    /** Deletes the file or folder at path with everything in it. */
    public static void deleteFile(String path) {
        java.io.File file = new java.io.File(path);
        // listFiles returns null for a plain file or a missing path, so the loop is skipped then.
        java.io.File[] children = file.listFiles();
        // Children go first because File.delete fails on a folder that is not empty. Failed
        // deletes are not reported.
        for (int i = 0; children != null && i < children.length; i++)
            deleteFile(children[i].getPath());
        file.delete();
    }

    /** Returns the column bound by the field shown as result object resultId of the sheet's page, or null. */
    public static String getColName(jet.web.dhtml.DHTMLRptSheet sheet, String resultId) {
        jet.datastream.JRObjectResult result = sheet.getRstObj(resultId);
        // Only a DB field binds a column. Any other template gives null.
        return result != null && result.getTemplate() instanceof jet.report.JetRptDBField
                ? ((jet.report.JetRptDBField) result.getTemplate()).getColumnName(null) : null;
    }

    /** Returns the data component (table, section...) holding the object shown as result object resultId of the sheet's page, or null. */
    public static String getCompName(jet.web.dhtml.DHTMLRptSheet sheet, String resultId) {
        jet.datastream.JRObjectResult result = sheet.getRstObj(resultId);
        Object object = result == null ? null : result.getTemplate();
        // The loop walks up the parents until a data container is reached. It stops on a null or
        // non-report-object parent, which gives null.
        while (object instanceof jet.report.JetRptObject && !(object instanceof jet.report.JetRptDataContainer))
            object = ((jet.report.JetRptObject) object).getParent();
        return object instanceof jet.report.JetRptDataContainer ? ((jet.report.JetRptObject) object).getInstName() : null;
    }

    /**
     * Tells whether the user may write into the folder of the server's resource tree named by the
     * node path (a file path stands for its folder): the folder must exist and be writable.
     */
    public static boolean getDirWritePermission(String userName, String folderPath) {
        java.io.File folder = new java.io.File(jet.webreport.service.ResourceKit.getReportRealPath(userName, folderPath, -1));
        // A path that is not a folder (a file, or nothing) is judged by its parent folder.
        if (!folder.isDirectory()) {
            folder = folder.getParentFile();
        }
        // The parent is null for a path with no parent.
        return folder != null && folder.isDirectory() && folder.canWrite();
    }

    /**
     * Returns the messages of the HTML export's page navigation for the language ("en" or
     * "en_US"): the viewer's messages "nls/dhtml_LANGUAGE.properties" under the server home, else
     * "nls/dhtml.properties"; empty when there is neither.
     */
    public static java.util.Properties getHTMLNavigateNLSProperties(String language) {
        java.io.File folder = new java.io.File(jet.server.ServerEnv.homePath, "nls");
        java.io.File file = new java.io.File(folder, "dhtml_" + language + ".properties");
        // A missing language file falls back to the general messages.
        if (!file.isFile()) {
            file = new java.io.File(folder, "dhtml.properties");
        }
        java.util.Properties messages = new java.util.Properties();
        if (file.isFile()) {
            try (java.io.InputStream in = new java.io.FileInputStream(file)) {
                messages.load(in);
            } catch (java.io.IOException e) {
                messages.clear();
            }
        }
        return messages;
    }

    /** Returns the error code of the engine's result, the message to log (0 when it succeeded or there is none). */
    public static int getReportRstErrorMsg(jet.rptservice.design.ReportRst result) {
        return result == null ? 0 : result.getErrorCode();
    }

    /** Returns the error code of a result that failed with an exception, the message to throw; 0 otherwise. */
    public static int getReportRstExceptionMsg(jet.rptservice.design.ReportRst result) {
        // A result with an error code but no exception gives 0 here.
        return result == null || result.getException() == null ? 0 : result.getErrorCode();
    }

    /** Returns the sub-report key of the object shown as result object resultId: that of its enclosing sub-report, null in the main report. */
    public static String getSubReportKey(jet.web.dhtml.DHTMLRptSheet sheet, String resultId) {
        return sheet == null || resultId == null ? null : getSubReportKey(sheet, sheet.getRstObj(resultId));
    }

    /** Returns the sub-report key of the field of the page: that of its enclosing sub-report, null in the main report. */
    public static String getSubReportKey(jet.web.dhtml.DHTMLRptSheet sheet, jet.datastream.DSDBField field) {
        // The cast selects the JRObjectResult overload. Without it, this method would call itself
        // and never end.
        return getSubReportKey(sheet, (jet.datastream.JRObjectResult) field);
    }

    /** Returns the sub-report key of the result object of the page: the instance name of the sub-report its template is in, null in the main report. */
    public static String getSubReportKey(jet.web.dhtml.DHTMLRptSheet sheet, jet.datastream.JRObjectResult result) {
        Object object = result == null ? null : result.getTemplate();
        // The loop walks up the parents to the nearest enclosing sub-report. Reaching the top
        // without one gives null.
        while (object instanceof jet.report.JetRptObject && !(object instanceof jet.report.JetRptSubReport))
            object = ((jet.report.JetRptObject) object).getParent();
        return object instanceof jet.report.JetRptSubReport ? ((jet.report.JetRptObject) object).getInstName() : null;
    }
}
