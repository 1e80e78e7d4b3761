package jet.dataengine.api.expression;

/** Stand-in for the host exception jet.dataengine.api.expression.ConditionException (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class ConditionException extends Exception {

    public ConditionException() {
    }

    public ConditionException(String message) {
        super(message);
    }

    public String[] getMessages() {
        return null;
    }
}
