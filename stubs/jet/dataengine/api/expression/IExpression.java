package jet.dataengine.api.expression;

/** Stand-in for the host class jet.dataengine.api.expression.IExpression: a filter or sort expression, kept as its text. */
public class IExpression {

    /** The expression text. */
    private String text;

    /** Creates an empty expression (subclasses give their own text). */
    public IExpression() {
    }

    /** Returns the expression as text. */
    public Object toExpString() {
        return text;
    }
}
