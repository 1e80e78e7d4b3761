package jet.dataengine.api.expression;

/** Stand-in for the host interface jet.dataengine.api.expression.IExpressionFactory: makes filter expressions over a business view's resources. */
public interface IExpressionFactory {
}
