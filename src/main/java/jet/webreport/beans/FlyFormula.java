package jet.webreport.beans;

/** An on-the-fly formula: its display name, its expression and its naming details. */
public class FlyFormula {

    private final String displayName;

    private final String expression;

    /**
     * Not final: the naming details are attached after construction and stay null until
     * setNameInfo is called.
     */
    private NameInfo nameInfo;

    /** Creates a formula with a display name and an expression. */
    public FlyFormula(String displayName, String expression) {
        this.displayName = displayName;
        this.expression = expression;
    }

    /** Returns the expression. */
    public String getExpression() {
        return expression;
    }

    /** Sets the naming details. */
    public void setNameInfo(NameInfo nameInfo) {
        this.nameInfo = nameInfo;
    }
}
