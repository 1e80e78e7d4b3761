package jet.server.api.rmi;

/** Stand-in for the host class jet.server.api.rmi.RemoteDispatcherFactory: gives the one remote dispatcher of this process. */
public class RemoteDispatcherFactory {

    private static final Instance INSTANCE = new Instance();

    /** Returns the remote dispatcher. */
    public static Instance getInstance() {
        return INSTANCE;
    }
}
