package jet.rptservice.api;

import jet.reportset.JetRptReportSet;

/** Stand-in for the host interface jet.rptservice.api.ReportSetProvidor: gives a provider's report set. */
public interface ReportSetProvidor {

    /** Returns the report set. */
    JetRptReportSet getReportSet();
}
