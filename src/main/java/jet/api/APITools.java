package jet.api;

/** APITools of the project (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class APITools {

    public static Object getBLDetailHandlesByUser(jet.api.CatalogAPI a0, String a1, String a2) {
        return null;
    }

    public static Object getBLDetailHandlesByUser(jet.api.CatalogAPI a0, String a1, String a2, String a3) {
        return null;
    }

    public static Object getBLDimensionHandlesByUser(jet.api.CatalogAPI a0, String a1, String a2) {
        return null;
    }

    public static Object getBLDimensionHandlesByUser(jet.api.CatalogAPI a0, String a1, String a2, String a3) {
        return null;
    }

    public static Object getBLMeasureHandlesByUser(jet.api.CatalogAPI a0, String a1, String a2, String a3) {
        return null;
    }

    public static Object getIExpressionFactory(jet.api.CatalogAPI a0, String a1, String a2) {
        return null;
    }

    public static Object getParameterHandles(jet.api.CatalogAPI a0, String a1, String a2) {
        return null;
    }

    public static Object getSpecialFields(jet.api.CatalogAPI a0, String a1, String a2) {
        return null;
    }

    public static Object getValues(jet.api.CatalogAPI a0, String a1, String a2, String a3, java.util.Properties a4) {
        return null;
    }

    public static Object getValues(jet.api.CatalogAPI a0, String a1, String a2, java.util.Properties a3) {
        return null;
    }
}
