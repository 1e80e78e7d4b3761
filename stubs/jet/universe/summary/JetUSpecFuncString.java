package jet.universe.summary;

/** Stand-in for the host class jet.universe.summary.JetUSpecFuncString: a special function grouping strings. */
public class JetUSpecFuncString extends JetUSpecFuncInfo {

    private int direction;
    private boolean caseSensitive;
    private boolean convertGroupName;

    /** Returns 1, the string kind. */
    public int getType() {
        return 1;
    }

    /** Returns the direction code (from the start or the end of the text). */
    public int getDirection() {
        return direction;
    }

    /** Sets the direction code. */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /** Returns whether comparison is case sensitive. */
    public boolean getCaseSensitive() {
        return caseSensitive;
    }

    /** Sets whether comparison is case sensitive. */
    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    /** Returns whether group names are converted. */
    public boolean getConvertGroupName() {
        return convertGroupName;
    }

    /** Sets whether group names are converted. */
    public void setConvertGroupName(boolean convertGroupName) {
        this.convertGroupName = convertGroupName;
    }
}
