package jet.web.dhtml.test;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import jet.web.dhtml.util.FileDeserializeUtil;
import jet.web.dhtml.util.FileSerializeUtil;
import jet.web.dhtml.util.PerformanceUtilExt;

/**
 * Records actions (input and output) to a file while active, and replays a recording: each
 * recorded input is run again by the subclass and its new output compared with the recorded one.
 */
public abstract class AutoTester {

    private static final Logger LOG = Logger.getLogger("jet.web.dhtml.test");

    /** Whether actions are being recorded. */
    public boolean isActived;

    /** The writer of the recording file while recording. */
    private FileSerializeUtil recording;

    /** Starts recording into the given file (a new recording replaces its content). */
    public synchronized void startRecord(File file) {
        // Any recording in progress is closed first, so only one file is written at a time.
        stopRecord();
        recording = new FileSerializeUtil(file);
        isActived = true;
    }

    /** Stops recording and closes the recording file. */
    public synchronized void stopRecord() {
        isActived = false;
        if (recording != null) {
            recording.close();
            recording = null;
        }
    }

    /** Records one action: its input, then its output. */
    public synchronized void recordAction(Hashtable input, Hashtable output) {
        // isActived is public and can be set without startRecord, so the writer is checked too.
        if (isActived && recording != null) {
            // Shallow copies are taken at recording time. Neither table may be null.
            recording.serialize(new Hashtable(input));
            // Input, then output, in pairs; replay reads them back in this order.
            recording.serialize(new Hashtable(output));
        }
    }

    /**
     * Replays every action recorded in the file and returns the number whose output differs from
     * the recorded one, or -1 when the test could not be set up.
     */
    public synchronized int replay(File file) throws IOException {
        // The timer restarts, so logPerformance marks count from the start of this replay.
        PerformanceUtilExt.getInstance(getClass().getName()).reset();
        if (!initTestAction()) {
            // -1 keeps a failed set-up apart from a replay with no differences. The file is not
            // opened and clearupTestAction does not run.
            return -1;
        }
        int failures = 0;
        FileDeserializeUtil reader = new FileDeserializeUtil(file);
        try {
            // An unreadable or empty file reads as null, which ends the replay like its end does.
            Object recorded;
            for (int i = 0; (recorded = reader.deserialize()) != null; i++) {
                // One-element arrays, so updateActionParams can replace the recorded input and
                // output in place.
                Object[] input = {recorded};
                Object[] output = {reader.deserialize()};
                updateActionParams(input, output);
                if (!compare(output, action(input))) {
                    failures++;
                    debug("action " + i + " differs");
                }
            }
        } catch (EOFException end) {
            // the recording is read to its end
        } finally {
            // The reader is closed and the replay cleaned up even when an action throws.
            reader.close();
            clearupTestAction();
        }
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

    /** Cleans up after the replay; does nothing here, as the base sets nothing up (subclasses that do override it). */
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
        PerformanceUtilExt timer = PerformanceUtilExt.getInstance(getClass().getName());
        LOG.info(label + " " + timer);
        // Each call starts a new interval, so the next label times only what follows it.
        timer.reset();
    }
}
