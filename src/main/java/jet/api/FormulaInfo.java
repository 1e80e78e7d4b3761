package jet.api;

/** A formula of a data source: name, description and expression. */
public class FormulaInfo {

    private String name;
    private String description;
    private String expression;

    /** Creates the formula info. */
    public FormulaInfo(String name, String description, String expression) {
        // Values are stored as given; the expression text is not parsed or checked here.
        this.name = name;
        this.description = description;
        this.expression = expression;
    }

    /** @return The formula name. */
    public String getName() {
        return name;
    }

    /** @return The description. */
    public String getDescription() {
        return description;
    }

    /** @return The formula expression. */
    public String getExpression() {
        return expression;
    }
}
