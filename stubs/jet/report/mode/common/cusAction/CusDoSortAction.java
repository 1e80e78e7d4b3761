package jet.report.mode.common.cusAction;

import jet.report.mode.common.argExpression.AtomicParamArgExp;

/** Stand-in for the host class jet.report.mode.common.cusAction.CusDoSortAction: a custom "sort" action of a field, with its handler, scope and the component it applies to. */
public class CusDoSortAction implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The name of the action handler. */
    private final String actionHandler;

    /** The scope of the action. */
    private final String scope;

    /** The component the sort applies to. */
    private final AtomicParamArgExp applyTo;

    /** Creates a sort action with the given handler, scope and target. */
    public CusDoSortAction(String actionHandler, String scope, AtomicParamArgExp applyTo) {
        this.actionHandler = actionHandler;
        this.scope = scope;
        this.applyTo = applyTo;
    }

    /** Returns the name of the action handler. */
    public String getActionHandler() {
        return actionHandler;
    }

    /** Returns the scope of the action. */
    public String getScope() {
        return scope;
    }

    /** Returns the component the sort applies to. */
    public AtomicParamArgExp getApplyTo() {
        return applyTo;
    }
}
