package jet.web.dhtml.scene.bcfilter;

/** Parent of the project (called from jet/web/dhtml/scene/bcfilter/BCFilterSelectValueScene.java). */
public class Parent {

    public jet.web.dhtml.scene.bcfilter.BCComponent getBelongTo() {
        return null;
    }
}
