package jet.objectman;

/** Stand-in for the host class jet.objectman.Loader (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class Loader {
}
