package jet.rptservice.api;

/** Stand-in for the host class jet.rptservice.api.ReportSetProvidor (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class ReportSetProvidor {
}
