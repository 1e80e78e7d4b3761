package jet.api;

/** AndInfo of the project (called from jet/api/CatalogAPI.java). */
public class AndInfo {

    public AndInfo() {
    }

    public AndInfo(String a0, String a1, String a2, String a3) {
    }

    public Object getExpression1() {
        return null;
    }

    public Object getExpression2() {
        return null;
    }

    public Object getLogic() {
        return null;
    }

    public Object getOperator() {
        return null;
    }
}
