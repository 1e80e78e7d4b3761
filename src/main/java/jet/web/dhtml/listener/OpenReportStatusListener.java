package jet.web.dhtml.listener;

import java.util.Vector;

import jet.server.util.nls.PropertyMessageResourcesFactory;

/** Collects the progress messages of a report being opened, worded with the given messages. */
public class OpenReportStatusListener {

    private final PropertyMessageResourcesFactory messages;
    private final Vector statusMessages = new Vector();

    /** Creates the listener using the given message factory. */
    public OpenReportStatusListener(PropertyMessageResourcesFactory messages) {
        this.messages = messages;
    }

    /** Records a progress message. */
    public synchronized void statusChanged(String message) {
        statusMessages.add(message);
    }

    /** Returns the progress messages recorded since the last reset. */
    public synchronized Vector getStatusMessages() {
        return new Vector(statusMessages);
    }

    /** Forgets the recorded messages, for a new run. */
    public synchronized void reset() {
        statusMessages.clear();
    }
}
