package jet.server.jrc.security;

import jet.objectman.ObjectManager;
import jet.server.intf.jrs.ExResourceManager;
import jet.server.intf.resource.AdhocResourceManager;
import jet.server.intf.security.ExSecurityData;

/** Stand-in for the host class jet.server.jrc.security.UserDataToolkit: gives the server-wide object manager, ad hoc resource manager and security data. */
public class UserDataToolkit {

    private static final ObjectManager OBJECT_MANAGER = new ObjectManager();

    private static final AdhocResourceManager ADHOC_RESOURCE_MANAGER = new AdhocResourceManager(new ExResourceManager());

    private static final ExSecurityData SECURITY_DATA = new ExSecurityData();

    /** Returns the shared cache of loaded resources. */
    public static ObjectManager getObjectManager() {
        return OBJECT_MANAGER;
    }

    /** Returns the manager that copies ad hoc resources. */
    public static AdhocResourceManager getAdhocResourceManager() {
        return ADHOC_RESOURCE_MANAGER;
    }

    /** Returns the server's security data. */
    public static ExSecurityData getSecurityData() {
        return SECURITY_DATA;
    }
}
