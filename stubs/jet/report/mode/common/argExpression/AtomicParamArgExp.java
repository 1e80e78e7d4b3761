package jet.report.mode.common.argExpression;

/** Stand-in for the host class jet.report.mode.common.argExpression.AtomicParamArgExp: an atomic argument of a custom action, holding one value. */
public class AtomicParamArgExp implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The argument value. */
    private final Object value;

    /** Creates an argument holding the given value. */
    public AtomicParamArgExp(Object value) {
        this.value = value;
    }

    /** Returns the argument value. */
    public Object getValue() {
        return value;
    }
}
