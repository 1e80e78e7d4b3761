package jet.objectman;

/** Stand-in for the host class jet.objectman.ResourceType (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class ResourceType {

    public static java.util.Iterator getResouceTypes() {
        return null;
    }

    public static jet.objectman.Loader getResourceLoader(String a0) {
        return null;
    }
}
