package jet.web.dhtml.pro;

import java.util.logging.Logger;

/** Debug trace of the viewer. */
public class DebugTrace {

    private static final Logger LOG = Logger.getLogger("jet.web.dhtml");

    /** Logs a trace line at FINE level. */
    public static void trace(String message) {
        // Dropped unless the logger's level allows FINE; the default level is INFO.
        LOG.fine(message);
    }
}
