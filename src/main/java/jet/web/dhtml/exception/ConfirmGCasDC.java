package jet.web.dhtml.exception;

import java.util.Hashtable;

/** Asks whether a group column dropped beside detail columns should go in as a detail column. */
public class ConfirmGCasDC extends ConfirmDialog {

    /** Creates the question for the pending insert parameters, in the session and language given. */
    public ConfirmGCasDC(Hashtable engineParams, String sessionId, String language) {
        // The message is a fixed key; sessionId and language are not kept.
        super(engineParams, "|GCasDC|");
    }
}
