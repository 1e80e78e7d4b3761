package jet.ie;

/** Stand-in for the host exception jet.ie.VersionException (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class VersionException extends Exception {
}
