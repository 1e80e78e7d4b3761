package jet.web.dhtml.scene;

/** UIScene of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class UIScene {

    public UIScene() {
    }

    public UIScene(jet.web.dhtml.scene.UISceneContainer a0) {
    }

    public Object destroy() {
        return null;
    }

    public Object getId() {
        return null;
    }

    public jet.web.dhtml.scene.UISceneContainer getSaveIN() {
        return null;
    }

    public Object getSessionId() {
        return null;
    }
}
