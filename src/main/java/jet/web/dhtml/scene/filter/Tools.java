package jet.web.dhtml.scene.filter;

/** Tools of the project (called from jet/web/dhtml/DisplayNames.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class Tools {

    public static jet.web.dhtml.scene.filter.Resource buildTreeFromSameCub(Object a0) {
        return null;
    }

    public static jet.web.dhtml.scene.filter.Resource buildTreeFromSameCub(java.util.Vector a0) {
        return null;
    }

    public static boolean isFilterableSQLType(Object a0) {
        return false;
    }
}
