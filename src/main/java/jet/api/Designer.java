package jet.api;

/** Designer of the project (called from jet/web/dhtml/DHTMLService.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class Designer {

    public Object exit() {
        return null;
    }

    public jet.api.CatalogAPI getCatalogAPI() {
        return null;
    }
}
