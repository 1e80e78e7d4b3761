package jet.web.dhtml.scene.bcfilter;

/** BCPreDefinedFilterScene of the project (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class BCPreDefinedFilterScene {

    public BCPreDefinedFilterScene() {
    }

    public BCPreDefinedFilterScene(jet.web.dhtml.scene.bcfilter.BCFilterScene a0, Object a1, String[][] a2, jet.dataengine.api.expression.IExpression a3) {
    }

    public Object destroy() {
        return null;
    }

    public jet.web.dhtml.scene.bcfilter.Editor getEditor() {
        return null;
    }

    public void setDescribe(String a0) {
    }

    public Object setReadOnly(boolean a0) {
        return null;
    }

    public Object toHashtable() {
        return null;
    }

    public Object toIExpression() {
        return null;
    }
}
