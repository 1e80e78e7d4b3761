package jet.api;

/** QueryJoinInfo of the project (called from jet/api/CatalogAPI.java). */
public class QueryJoinInfo {

    public Object B() {
        return null;
    }

    public Object C() {
        return null;
    }

    public Object D() {
        return null;
    }

    public Object F() {
        return null;
    }

    public java.util.Vector I() {
        return null;
    }

    public Object J() {
        return null;
    }

    public Object Z() {
        return null;
    }

    public Object getType() {
        return null;
    }
}
