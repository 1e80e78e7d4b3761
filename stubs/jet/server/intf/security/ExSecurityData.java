package jet.server.intf.security;

/** Stand-in for the host class jet.server.intf.security.ExSecurityData (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class ExSecurityData {
}
