package jet.web.dhtml.scene.filter;

/** Editor of the project (called from jet/web/dhtml/DHTMLActLogic.java). */
public class Editor {

    public jet.dataengine.api.expression.IExpression toIExpression() {
        return null;
    }
}
