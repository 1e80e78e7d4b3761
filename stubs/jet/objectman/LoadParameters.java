package jet.objectman;

/** Stand-in for the host class jet.objectman.LoadParameters (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class LoadParameters {

    public static Object DATASETNAME;

    public static Object INDEX;

    public static Object PRSDLOADER;
}
