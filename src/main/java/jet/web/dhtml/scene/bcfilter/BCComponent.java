package jet.web.dhtml.scene.bcfilter;

import java.util.Vector;

/** The business cube a filter is edited on, as its editors see it: the cube's scene. */
public class BCComponent {

    /**
     * Holds no state of its own; both calls go straight to the scene and pass its exceptions
     * through.
     */
    private final BCFilterScene scene;

    /** Wraps the business-cube filter scene. */
    public BCComponent(BCFilterScene scene) {
        this.scene = scene;
    }

    /** Returns the resource tree XML of the cube, from the scene. */
    public byte[] getResourceTree(String cube, String imagePath) throws Exception {
        return scene.getResourceTree(cube, imagePath);
    }

    /** Returns the values of the resource, from the scene. */
    public Vector getValueList(String resource, int dataType) throws Exception {
        return scene.getValueList(resource, dataType);
    }
}
