package jet.web.dhtml.scene;

/** SaveIN of the project (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class SaveIN {
}
