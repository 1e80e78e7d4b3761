package jet.server.api.rmi;

/** Stand-in for the host class jet.server.api.rmi.RemoteDispatcherFactory (called from jet/web/dhtml/taglib/Dhtml.java). */
public class RemoteDispatcherFactory {

    public static jet.server.api.rmi.Instance getInstance() {
        return null;
    }
}
