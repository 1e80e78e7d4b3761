package jet.api;

/** Special function on a date/time group-by field (kind 2): unit, bench point, first day of week. */
public class SpecFuncDateTimeInfo extends SpecFuncInfo {

    private int unit;
    private String benchPoint;
    /**
     * unit and firstDayOfWeek default to 0 and benchPoint to null until set. No value is checked
     * against a range.
     */
    private int firstDayOfWeek;

    /** Creates a date/time special function. */
    public SpecFuncDateTimeInfo() {
        // The kind is fixed at 2, so getType of every instance returns 2.
        super(2);
    }

    /** @return The grouping unit. */
    public int getUnit() {
        return unit;
    }

    /** Sets the grouping unit. */
    public void setUnit(int unit) {
        this.unit = unit;
    }

    /** @return The point the intervals are counted from. */
    public String getBenchPoint() {
        return benchPoint;
    }

    /** Sets the point the intervals are counted from. */
    public void setBenchPoint(String benchPoint) {
        this.benchPoint = benchPoint;
    }

    /** @return The first day of the week. */
    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    /** Sets the first day of the week. */
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
