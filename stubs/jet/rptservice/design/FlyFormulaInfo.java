package jet.rptservice.design;

import jet.connect.DbColDesc;

/** Stand-in for the host class jet.rptservice.design.FlyFormulaInfo: a formula made on the fly in the viewer. */
public class FlyFormulaInfo {

    /** The name shown. */
    private String displayName;

    /** The formula text. */
    private String expression;

    /** The name and SQL type of the formula's result. */
    private DbColDesc nameInfo;

    /** Creates a formula of the given name and text. */
    public FlyFormulaInfo(String displayName, String expression) {
        this.displayName = displayName;
        this.expression = expression;
    }

    /** Returns the name shown. */
    public String getDisplayName() {
        return displayName;
    }

    /** Returns the formula text. */
    public String getExpression() {
        return expression;
    }

    /** Returns the name and SQL type of the formula's result, or null before it is known. */
    public DbColDesc getFlyFmlNameInfomation() {
        return nameInfo;
    }
}
