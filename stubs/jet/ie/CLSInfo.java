package jet.ie;

/** Stand-in for the host class jet.ie.CLSInfo (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class CLSInfo {
}
