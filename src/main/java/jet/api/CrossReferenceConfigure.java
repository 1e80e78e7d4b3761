package jet.api;

/** CrossReferenceConfigure of the project (called from jet/api/CatalogAPI.java). */
public class CrossReferenceConfigure {

    public CrossReferenceConfigure() {
    }

    public CrossReferenceConfigure(Object a0, Object a1) {
    }

    public java.util.Vector C() {
        return null;
    }

    public static Object I() {
        return null;
    }

    public java.util.Vector Z() {
        return null;
    }
}
