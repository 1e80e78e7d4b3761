package jet.web.dhtml.exception;

import java.util.Hashtable;

/** Thrown to stop an action and show the user a message instead. */
public class AlertMessage extends Exception {

    /** Creates the alert; the two ids name the session or report it arose in. */
    public AlertMessage(String firstId, String secondId, String message) {
        // The two ids are not kept; only the message reaches the result.
        super(message);
    }

    /** Returns the action result that shows the message on alert.jsp. */
    public Hashtable toHashtable() {
        Hashtable result = new Hashtable();
        // A null message becomes an empty string, because Hashtable rejects null values.
        result.put("alertMsgId", getMessage() == null ? "" : getMessage());
        result.put("targeturi", "actionjsp/alert.jsp");
        return result;
    }
}
