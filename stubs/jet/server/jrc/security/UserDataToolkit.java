package jet.server.jrc.security;

/** Stand-in for the host class jet.server.jrc.security.UserDataToolkit (called from jet/web/dhtml/DHTMLActLogic.java, jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class UserDataToolkit {

    public static jet.server.intf.resource.AdhocResourceManager getAdhocResourceManager() {
        return null;
    }

    public static jet.objectman.ObjectManager getObjectManager() {
        return null;
    }

    public static jet.server.intf.security.ExSecurityData getSecurityData() {
        return null;
    }
}
