package jet.web.dhtml;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine error listener of a report set: keeps the errors met while a report runs, each with
 * its type (1 is fatal), until they are read and cleared (called from DHTMLSaveResult,
 * DHTMLService; handed to the engine by DHTMLActLogic).
 */
public class DHTMLErrorListener implements jet.util.EngineErrorListener {

    /** The errors noted, in order. */
    private final List errors = new ArrayList();

    /** The type of each error noted, an Integer at the same index. */
    private final List errorTypes = new ArrayList();

    /** Drops every error noted. */
    public synchronized void clearErrors() {
        // Both lists are cleared under the same lock so their indices stay paired.
        errors.clear();
        errorTypes.clear();
    }

    /** Returns a copy of the types (Integer) of the errors noted, at the indices of getAllErrors. */
    public synchronized List getAllErrorTypes() {
        return new ArrayList(errorTypes);
    }

    /** Returns a copy of the errors (Throwable) noted, in order. */
    public synchronized List getAllErrors() {
        return new ArrayList(errors);
    }

    /** Notes an error of the given type met on the source object; the source and detail are not kept. */
    public synchronized void noteError(Object source, Throwable error, int type, Object detail) {
        // Both lists grow together under the lock, so index i of errors always matches index i of
        // errorTypes; readers get copies and may iterate while the engine notes more.
        errors.add(error);
        errorTypes.add(Integer.valueOf(type));
    }
}
