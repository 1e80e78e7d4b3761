package jet.objectman;

/** Stand-in for the host interface jet.objectman.ResourceObject (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public interface ResourceObject {

    Object getDependant(String a0);

    Object getObject();

    void putDependant(Object a0, Integer a1);

    void putDependant(Object a0, String a1);

    void putDependant(Object a0, jet.ie.PRSDLoadControler a1);

    void putDependant(String a0, String a1);
}
