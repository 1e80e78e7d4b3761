package jet.api;

/** Special function grouping on value changes (kind 3): whether a new group starts on increase. */
public class SpecFuncValueChangeInfo extends SpecFuncInfo {

    private boolean increase;

    /** Creates a value change special function. */
    public SpecFuncValueChangeInfo() {
        // Kind 3 identifies the value change form. Increase starts false until setIsIncrease is
        // called.
        super(3);
    }

    /** @return Whether a new group starts when the value increases. */
    public boolean getIsIncrease() {
        return increase;
    }

    /** Sets whether a new group starts when the value increases. */
    public void setIsIncrease(boolean increase) {
        this.increase = increase;
    }
}
