package jet.rptservice.api;

/** Stand-in for the host interface jet.rptservice.api.ReportSetEnv: one report set of a bursting provider, with its reports, data sets and forms. */
public interface ReportSetEnv {

    /** Returns the report set's name. */
    String getReportSetName();

    /** Returns the names of its reports. */
    String[] getReportNames();

    /** Returns the view names of a report. */
    String[] getReportViewNames(String reportName);

    /** Returns the names of its data sets. */
    String[] getDataSetNames();

    /** Returns the provider of the report set itself. */
    ReportSetProvidor getRptSetProvidor();

    /** Returns the provider of a data set's rows. */
    ResultSetProvidor getResultSetProvidor(String dataSetName);

    /** Returns the security information of a data set. */
    jet.ie.CLSInfo getCLSInfo(String dataSetName);

    /** Returns the names of the parameter forms of a data set. */
    String[] getParameterFormNames(String dataSetName);

    /** Returns the values of a prompt of a parameter form. */
    String[] getParameterFormValue(String formName, String sourceName, String promptName);
}
