package jet.rptservice.api;

/** Stand-in for the host interface jet.rptservice.api.ReportSetEnv (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public interface ReportSetEnv {
}
