package jet.web.dhtml.scene;

/** UISceneContainer of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class UISceneContainer {

    public java.util.Hashtable DispatchMessage(jet.web.dhtml.scene.Event a0) {
        return null;
    }

    public jet.web.dhtml.scene.UIScene getUIScene(String a0) {
        return null;
    }

    public void register(jet.web.dhtml.scene.bcfilter.BCPreDefinedFilterScene a0) {
    }
}
