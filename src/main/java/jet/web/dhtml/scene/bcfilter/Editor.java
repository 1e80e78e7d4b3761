package jet.web.dhtml.scene.bcfilter;

/** Editor of the project (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java, jet/web/dhtml/scene/bcfilter/BCFilterSelectValueScene.java). */
public class Editor {

    public java.util.Hashtable process(jet.web.dhtml.scene.Event a0) {
        return null;
    }

    public void setSelectValueDialogScene(Object a0) {
    }
}
