package jet.web.dhtml.scene.bcfilter;

/** BCFilterEditor of the project (called from jet/web/dhtml/scene/bcfilter/BCFilterSelectValueScene.java). */
public class BCFilterEditor {

    public jet.web.dhtml.scene.bcfilter.Parent getParent() {
        return null;
    }
}
