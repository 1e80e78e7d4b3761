package jet.api;

/** FormulaInfo of the project (called from jet/api/CatalogAPI.java). */
public class FormulaInfo {

    public Object getDescription() {
        return null;
    }

    public Object getExpression() {
        return null;
    }

    public String getName() {
        return null;
    }
}
