package jet.report.mode.common.argExpression;

/** Stand-in for the host class jet.report.mode.common.argExpression.AtomicParamArgExp (called from jet/web/dhtml/SortWebAction.java). */
public class AtomicParamArgExp {
}
