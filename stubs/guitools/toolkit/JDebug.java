package guitools.toolkit;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Stand-in for the host class guitools.toolkit.JDebug: debug logging, handed on to java.util.logging. */
public class JDebug {

    /** The logger written to. */
    private static final Logger LOG = Logger.getLogger("guitools.toolkit.JDebug");

    /** Logs a warning with its cause. */
    public static void WARNING(Throwable cause) {
        LOG.log(Level.WARNING, String.valueOf(cause.getMessage()), cause);
    }
}
