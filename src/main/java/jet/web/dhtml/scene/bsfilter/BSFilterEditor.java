package jet.web.dhtml.scene.bsfilter;

/** BSFilterEditor of the project (called from jet/web/dhtml/RptToolkit.java, jet/web/dhtml/scene/bsfilter/BSFilterSelectValueScene.java). */
public class BSFilterEditor {

    public BSFilterEditor() {
    }

    public BSFilterEditor(jet.web.dhtml.scene.UISceneContainer a0, String[][] a1, jet.dataengine.api.expression.IExpression a2, String a3, String a4, String a5, String a6) {
    }

    public void destroy() {
    }

    public Object getDisplayFormat(String a0) {
        return null;
    }

    public jet.web.dhtml.scene.bsfilter.NormalModeEditor getNormalModeEditor() {
        return null;
    }

    public jet.web.dhtml.scene.bsfilter.BSFilterScene getParent() {
        return null;
    }

    public boolean haveColumnCondition(String a0) {
        return false;
    }

    public void removeColumn(String a0) {
    }

    public jet.dataengine.api.expression.IExpression toIExpression() {
        return null;
    }
}
