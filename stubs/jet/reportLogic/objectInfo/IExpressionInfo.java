package jet.reportLogic.objectInfo;

import jet.dataengine.api.expression.IExpression;

/** Stand-in for the host class jet.reportLogic.objectInfo.IExpressionInfo: a named filter expression with its display name and description. */
public class IExpressionInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The name. */
    private String name;

    /** The display name. */
    private String displayName;

    /** The description. */
    private String description;

    /** The expression. */
    private IExpression iExp;

    /** The failure met while reading the expression, or null. */
    private Throwable exception;

    /** Creates an expression info with the given name. */
    public IExpressionInfo(String name) {
        this.name = name;
    }

    /** Returns the name. */
    public String getName() {
        return name;
    }

    /** Sets the name. */
    public void setName(String name) {
        this.name = name;
    }

    /** Returns the display name. */
    public String getDisplayName() {
        return displayName;
    }

    /** Sets the display name. */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Returns the description. */
    public String getDescription() {
        return description;
    }

    /** Sets the description. */
    public void setDescription(String description) {
        this.description = description;
    }

    /** Returns the expression. */
    public IExpression getIExp() {
        return iExp;
    }

    /** Sets the expression. */
    public void setIExp(IExpression iExp) {
        this.iExp = iExp;
    }

    /** Returns the failure met while reading the expression, or null. */
    public Throwable getException() {
        return exception;
    }
}
