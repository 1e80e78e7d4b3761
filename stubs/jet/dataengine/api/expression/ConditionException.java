package jet.dataengine.api.expression;

/** Stand-in for the host exception jet.dataengine.api.expression.ConditionException: a filter condition that cannot be built or read. */
public class ConditionException extends Exception {

    /** Creates the exception without a message. */
    public ConditionException() {
    }

    /** Creates the exception with a message. */
    public ConditionException(String message) {
        super(message);
    }

    /** Returns the messages of the failure (the one message, or none). */
    public String[] getMessages() {
        return getMessage() == null ? new String[0] : new String[] {getMessage()};
    }
}
