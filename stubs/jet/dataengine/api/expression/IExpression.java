package jet.dataengine.api.expression;

/** Stand-in for the host class jet.dataengine.api.expression.IExpression (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class IExpression {

    public Object toExpString() {
        return null;
    }
}
