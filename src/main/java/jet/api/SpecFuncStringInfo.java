package jet.api;

/** Special function on a string group-by field (kind 1): direction, case sensitivity, group name conversion. */
public class SpecFuncStringInfo extends SpecFuncInfo {

    private int direction;
    private boolean caseSensitive;
    private boolean convertGroupName;

    /** Creates a string special function. */
    public SpecFuncStringInfo() {
        // Kind 1 identifies the string form. Direction, case sensitivity and group name conversion
        // start as 0, false and false until their setters are called.
        super(1);
    }

    /** @return The direction the string is read in. */
    public int getDirection() {
        // Returned as set, since no range of directions is checked here.
        return direction;
    }

    /** Sets the direction the string is read in. */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /** @return Whether comparison is case sensitive. */
    public boolean getCaseSensitive() {
        return caseSensitive;
    }

    /** Sets whether comparison is case sensitive. */
    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    /** @return Whether group names are converted. */
    public boolean getConvertGroupName() {
        return convertGroupName;
    }

    /** Sets whether group names are converted. */
    public void setConvertGroupName(boolean convertGroupName) {
        this.convertGroupName = convertGroupName;
    }
}
