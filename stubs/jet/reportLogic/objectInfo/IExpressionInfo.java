package jet.reportLogic.objectInfo;

/** Stand-in for the host class jet.reportLogic.objectInfo.IExpressionInfo (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class IExpressionInfo {

    public IExpressionInfo() {
    }

    public IExpressionInfo(String a0) {
    }

    public String getDescription() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }

    public Throwable getException() {
        return null;
    }

    public jet.dataengine.api.expression.IExpression getIExp() {
        return null;
    }

    public String getName() {
        return null;
    }

    public void setDescription(String a0) {
    }

    public void setDisplayName(String a0) {
    }

    public void setIExp(Object a0) {
    }

    public void setIExp(jet.dataengine.api.expression.IExpression a0) {
    }

    public void setName(String a0) {
    }
}
