package jet.api;

/** BLFilterInformation of the project (called from jet/api/CatalogAPI.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class BLFilterInformation {

    public BLFilterInformation() {
    }

    public BLFilterInformation(Object a0) {
    }

    public void I(jet.dataengine.api.expression.ConditionException a0) {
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

    public jet.dataengine.api.expression.IExpression getIExpression() {
        return null;
    }

    public String getName() {
        return null;
    }

    public void setDescription(Object a0) {
    }

    public void setDescription(String a0) {
    }

    public void setDisplayName(Object a0) {
    }

    public void setDisplayName(String a0) {
    }

    public void setIExpression(Object a0) {
    }

    public void setName(String a0) {
    }
}
