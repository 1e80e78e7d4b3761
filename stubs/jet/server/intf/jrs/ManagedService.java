package jet.server.intf.jrs;

/** Stand-in for the host interface jet.server.intf.jrs.ManagedService: a service the report server starts and stops. */
public interface ManagedService {

    /** Starts the service. */
    void start();

    /** Stops the service. */
    void stop();
}
