package jet.web.dhtml;

/** Daemon thread that calls the service's scan() at a fixed interval to clear timed-out report sets. */
public class DHTMLTimer extends Thread {

    /** Interval between two scans (ms). */
    public static final long INTERVAL = 60L * 1000L;

    /** The service scanned. */
    private final DHTMLService service;

    /** Set when the timer must end. */
    private volatile boolean stopped;

    /** Creates the timer thread of the service. */
    public DHTMLTimer(DHTMLService service) {
        super("DHTMLTimer");
        this.service = service;
        // As a daemon, this thread does not keep the JVM running once other threads end.
        setDaemon(true);
    }

    /** Scans the service every INTERVAL until stopped. */
    public void run() {
        while (!stopped) {
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                // An interrupt without a stop only cuts the wait short. The loop then scans at
                // once and sleeps again.
                if (stopped)
                    break;
            }
            // This is checked again so a stop during the sleep skips the last scan.
            if (!stopped)
                service.scan();
        }
    }

    /** Ends the timer thread. */
    public void stopTimer() {
        // The flag is set before the interrupt so the woken thread sees it and exits. volatile
        // makes the write visible to that thread.
        stopped = true;
        interrupt();
    }
}
