package jet.universe;

import java.io.Serializable;

import jet.controls.JetString;

/** Stand-in for the host class jet.universe.JetUFormula: a named formula of a database, kept as its expression text. */
public class JetUFormula extends JetUResourceEntity {

    private static final long serialVersionUID = 1L;

    /** Facts about a formula beyond its text. */
    public static class FormulaInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        /** Whether the formula is global (not bound to a query's rows). */
        public boolean isGlobal;
    }

    /** The expression text. */
    public final JetString expr = new JetString("Expression", null);

    /** Facts about this formula. */
    public final FormulaInfo formulainfo = new FormulaInfo();

    /** The declared result type of the formula, or null. */
    protected String dataType;

    /** Creates an unnamed formula. */
    public JetUFormula() {
        addProperty(expr);
    }

    /** Creates a formula with the given name, description and expression. */
    public JetUFormula(String resourceName, String description, String expression) {
        this();
        setResourceName(resourceName);
        desc.set(description);
        expr.set(expression);
    }

    /** Returns the expression text. */
    public String getExpression() {
        return expr.get();
    }

    /** Sets the expression text. */
    public void setExpression(String expression) {
        expr.set(expression);
    }

    /** Sets the declared result type. */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /** Returns whether a summary can be made on this formula (not on a global one). */
    public boolean canSummary() {
        return !formulainfo.isGlobal;
    }

    /** Returns whether this formula is bound to a group (a plain formula is not). */
    public boolean isGroupBy() {
        return false;
    }

    /** Returns whether this formula can be used at the level of the named group (a plain formula can at every level). */
    public boolean isGroupBy(String groupName) {
        return true;
    }

    /** Returns the formula's name and the SQL type of its declared result type, or null when none is declared. */
    public jet.connect.DbColDesc getColDesc() {
        return dataType == null ? null : new jet.connect.DbColDesc(getResourceName(), JetUParameter.sqlTypeOf(dataType));
    }
}
