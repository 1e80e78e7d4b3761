package jet.web.dhtml.scene.bcfilter;

/** BCComponent of the project (called from jet/web/dhtml/scene/bcfilter/BCFilterSelectValueScene.java). */
public class BCComponent {

    public byte[] getResourceTree(String a0, String a1) {
        return null;
    }

    public java.util.Vector getValueList(String a0, int a1) {
        return null;
    }
}
