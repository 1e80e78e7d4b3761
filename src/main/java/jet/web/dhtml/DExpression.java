package jet.web.dhtml;

/** DExpression of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/RptToolkit.java). */
public class DExpression {

    public static jet.dataengine.api.expression.IExpression setSortConditions(jet.dataengine.api.expression.IExpression a0, String[] a1, String[] a2) {
        return null;
    }

    public static String[][] toSortConditions(jet.dataengine.api.expression.IExpression a0) throws jet.dataengine.api.expression.ConditionException {
        return null;
    }
}
