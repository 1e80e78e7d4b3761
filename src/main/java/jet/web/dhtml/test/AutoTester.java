package jet.web.dhtml.test;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Records actions (input and output) while active, and replays them: each recorded input is run
 * again by the subclass and its new output compared with the recorded one.
 */
public abstract class AutoTester {

    private static final Logger LOG = Logger.getLogger("jet.web.dhtml.test");

    /** Whether actions are being recorded. */
    public boolean isActived;

    private final Vector recorded = new Vector();
    private long lastTime = System.currentTimeMillis();

    /** Starts or stops recording. */
    public void setActived(boolean actived) {
        this.isActived = actived;
    }

    /** Records one action: a copy of its input and of its output. */
    public synchronized void recordAction(Hashtable input, Hashtable output) {
        if (isActived) {
            recorded.add(new Object[]{new Hashtable(input), new Hashtable(output)});
        }
    }

    /**
     * Replays every recorded action and returns the number whose output differs from the
     * recorded one, or -1 when the test could not be set up.
     */
    public synchronized int replay() {
        if (!initTestAction()) {
            return -1;
        }
        int failures = 0;
        for (int i = 0; i < recorded.size(); i++) {
            Object[] action = (Object[]) recorded.get(i);
            Object[] input = {new Hashtable((Hashtable) action[0])};
            Object[] output = {new Hashtable((Hashtable) action[1])};
            updateActionParams(input, output);
            if (!compare(output, action(input))) {
                failures++;
                debug("action " + i + " differs");
            }
        }
        clearupTestAction();
        return failures;
    }

    /** Runs one recorded input again and returns its outputs. */
    protected abstract Object[] action(Object[] input);

    /** Tells whether the recorded and the new outputs agree. */
    protected abstract boolean compare(Object[] out, Object[] newOut);

    /** Points the recorded input and output at the state set up for the replay. */
    protected abstract void updateActionParams(Object[] input, Object[] output);

    /** Sets up the replay; true when it can go on. */
    protected boolean initTestAction() {
        return true;
    }

    /** Cleans up after the replay. */
    protected void clearupTestAction() {
    }

    /** Logs a debug line. */
    protected void debug(String message) {
        LOG.fine(message);
    }

    /** Logs an error. */
    protected void error(Throwable error) {
        LOG.log(Level.WARNING, error.getMessage(), error);
    }

    /** Logs the time spent since the previous performance mark, under the given label. */
    protected void logPerformance(String label) {
        long now = System.currentTimeMillis();
        LOG.info(label + ": " + (now - lastTime) + " ms");
        lastTime = now;
    }
}
