package jet.dataengine.api.expression;

/** Stand-in for the host class jet.dataengine.api.expression.IExpressionFactory (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class IExpressionFactory {
}
