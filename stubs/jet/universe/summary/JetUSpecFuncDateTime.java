package jet.universe.summary;

/** Stand-in for the host class jet.universe.summary.JetUSpecFuncDateTime: a special function grouping dates by time units. */
public class JetUSpecFuncDateTime extends JetUSpecFuncInfo {

    private int unit;
    private String benchPoint;
    private int firstDayOfWeek;

    /** Returns 2, the date/time kind. */
    public int getType() {
        return 2;
    }

    /** Returns the time unit code. */
    public int getUnit() {
        return unit;
    }

    /** Sets the time unit code. */
    public void setUnit(int unit) {
        this.unit = unit;
    }

    /** Returns the bench point the intervals start from. */
    public String getBenchPoint() {
        return benchPoint;
    }

    /** Sets the bench point the intervals start from. */
    public void setBenchPoint(String benchPoint) {
        this.benchPoint = benchPoint;
    }

    /** Returns the first day of the week. */
    public int getfirstDayOfWeek() {
        return firstDayOfWeek;
    }

    /** Sets the first day of the week. */
    public void setfirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
