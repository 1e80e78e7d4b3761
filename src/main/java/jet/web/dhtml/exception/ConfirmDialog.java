package jet.web.dhtml.exception;

import java.util.Hashtable;

/**
 * Thrown when an action needs the user's confirmation. It keeps the engine op and parameters
 * to run on "OK" (op 166) and the result entries to return then.
 */
public class ConfirmDialog extends Exception {

    private final Hashtable engineParams;
    private final Hashtable actionReturnParams = new Hashtable();
    /**
     * Zero until setEngineOP is called.
     */
    private int engineOP;

    /** Creates the dialog asking the given question about the pending engine parameters. */
    public ConfirmDialog(Hashtable engineParams, String message) {
        super(message);
        // A null table is replaced, so getEngineParams never returns null.
        this.engineParams = engineParams == null ? new Hashtable() : engineParams;
    }

    /**
     * Answers the dialog: when the request says "confirm"="true", returns a copy of the result
     * entries to send with the engine call, otherwise an empty table (nothing runs).
     */
    public Hashtable doConfirm(Hashtable params) {
        // Only the exact string "true" confirms; a missing key or any other value declines. params
        // itself must not be null.
        if (!"true".equals(params.get("confirm"))) {
            return new Hashtable();
        }
        // A copy, so later putActionReturnParam calls leave a table already handed out unchanged.
        return new Hashtable(actionReturnParams);
    }

    /** Returns the engine op to run on confirmation. */
    public int getEngineOP() {
        return engineOP;
    }

    /** Sets the engine op to run on confirmation. */
    public void setEngineOP(int engineOP) {
        this.engineOP = engineOP;
    }

    /** Returns the engine parameters to send on confirmation. */
    public Hashtable getEngineParams() {
        return engineParams;
    }

    /** Adds an entry to the result returned once confirmed. */
    public void putActionReturnParam(String key, String value) {
        // Hashtable rejects null keys and values, so both must be non-null.
        actionReturnParams.put(key, value);
    }

    /** Returns the action result that shows the question on confirm.jsp. */
    public Hashtable toHashtable() {
        Hashtable result = new Hashtable();
        // A null message becomes an empty string, because Hashtable rejects null values.
        result.put("confirmMsg", getMessage() == null ? "" : getMessage());
        result.put("targeturi", "actionjsp/confirm.jsp");
        return result;
    }
}
