package jet.report.mode.common.cusAction;

/** Stand-in for the host class jet.report.mode.common.cusAction.CusDoSortAction (called from jet/web/dhtml/SortWebAction.java). */
public class CusDoSortAction {

    public void getActionHandler() {
    }

    public jet.report.mode.common.argExpression.AtomicParamArgExp getApplyTo() {
        return null;
    }

    public void getScope() {
    }
}
