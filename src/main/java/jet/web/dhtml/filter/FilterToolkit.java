package jet.web.dhtml.filter;

/** FilterToolkit of the project (called from jet/web/dhtml/RptToolkit.java). */
public class FilterToolkit {

    public static jet.dataengine.api.expression.IExpression createBinaryLogicExpression(jet.dataengine.api.expression.IExpression a0, jet.dataengine.api.expression.IExpression a1, String a2) {
        return null;
    }

    public static jet.dataengine.api.expression.IExpression getFilterExpression(java.util.Vector a0) {
        return null;
    }
}
