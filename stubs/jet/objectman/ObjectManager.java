package jet.objectman;

/** Stand-in for the host class jet.objectman.ObjectManager (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class ObjectManager {

    public jet.objectman.ResourceObject get(jet.objectman.ResourceObject a0) {
        return null;
    }

    public void registerLoader(String a0, jet.objectman.Loader a1) {
    }

    public void remove(jet.objectman.ResourceObject a0) {
    }
}
