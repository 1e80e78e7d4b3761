package jet.web.dhtml.listener;

import java.util.Vector;

import jet.server.util.nls.PropertyMessageResourcesFactory;

/** Collects the progress messages of a report being opened, worded with the given messages. */
public class OpenReportStatusListener {

    private final PropertyMessageResourcesFactory messages;
    /**
     * reset clears it under this listener's lock; other access should hold the same lock.
     */
    private final Vector statusMessages = new Vector();

    /** Creates the listener using the given message factory. */
    public OpenReportStatusListener(PropertyMessageResourcesFactory messages) {
        this.messages = messages;
    }

    /** Forgets the recorded messages, for a new run. */
    public synchronized void reset() {
        // Synchronized, so the clear does not interleave with other synchronized access to the
        // list.
        statusMessages.clear();
    }
}
