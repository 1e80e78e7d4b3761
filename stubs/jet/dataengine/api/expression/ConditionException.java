package jet.dataengine.api.expression;

/** Stand-in for the host exception jet.dataengine.api.expression.ConditionException: a filter condition that cannot be built or read. */
public class ConditionException extends Exception {

    /** Returns the messages of the failure (the one message, or none). */
    public String[] getMessages() {
        return getMessage() == null ? new String[0] : new String[] {getMessage()};
    }
}
