package jet.web.dhtml.scene;

/** Scene of the project (called from jet/web/dhtml/scene/bcfilter/BCFilterSelectValueScene.java). */
public class Scene {
}
