package jet.api;

/** SubQueryInfo of the project (called from jet/api/CatalogAPI.java). */
public class SubQueryInfo {

    public Object getExpression1() {
        return null;
    }

    public Object getLogic() {
        return null;
    }

    public Object getOperator() {
        return null;
    }

    public Object getQueryname() {
        return null;
    }
}
