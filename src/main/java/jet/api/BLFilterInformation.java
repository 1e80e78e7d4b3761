package jet.api;

import jet.dataengine.api.expression.ConditionException;
import jet.dataengine.api.expression.IExpression;

/** A predefined filter of a business logic: name, display name, description and its expression (or the error building it). */
public class BLFilterInformation {

    private String name;
    private String displayName;
    private String description;
    private IExpression expression;
    /**
     * Declared as Throwable, but within this class only setException assigns it, and that takes a
     * ConditionException.
     */
    private Throwable exception;

    /** Creates an empty filter, filled through the setters. */
    public BLFilterInformation() {
    }

    /** Creates the filter named by its qualify name. */
    public BLFilterInformation(String name) {
        this.name = name;
    }

    /** Records the error met while building the filter expression. */
    void setException(ConditionException e) {
        // Package-private, so only jet.api code records the error. The expression field is left
        // untouched, so both may be set.
        exception = e;
    }

    /** @return The error met while building the expression, or null. */
    public Throwable getException() {
        return exception;
    }

    /** @return The filter name. */
    public String getName() {
        return name;
    }

    /** Sets the filter name. */
    public void setName(String name) {
        this.name = name;
    }

    /** @return The display name. */
    public String getDisplayName() {
        return displayName;
    }

    /** Sets the display name. */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** @return The description. */
    public String getDescription() {
        return description;
    }

    /** Sets the description. */
    public void setDescription(String description) {
        this.description = description;
    }

    /** @return The filter expression, or null if it could not be built. */
    public IExpression getIExpression() {
        // Also null when setIExpression was never called, as after the no-argument constructor.
        return expression;
    }

    /** Sets the filter expression. */
    public void setIExpression(IExpression expression) {
        this.expression = expression;
    }
}
