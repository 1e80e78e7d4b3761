package jet.server.util.nls;

/** Stand-in for the host class jet.server.util.nls.PropertyMessageResourcesFactoryUtils (called from jet/web/dhtml/PropertyInfoImpl.java). */
public class PropertyMessageResourcesFactoryUtils {

    public static jet.server.util.nls.PropertyMessageResourcesFactory getDhtmlResourceFactory(String a0) {
        return null;
    }
}
