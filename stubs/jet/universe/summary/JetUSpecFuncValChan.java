package jet.universe.summary;

/** Stand-in for the host class jet.universe.summary.JetUSpecFuncValChan: a special function grouping on value changes. */
public class JetUSpecFuncValChan extends JetUSpecFuncInfo {

    private boolean increase;

    /** Returns 3, the value change kind. */
    public int getType() {
        return 3;
    }

    /** Returns whether the change is counted as an increase. */
    public boolean getIncrease() {
        return increase;
    }

    /** Sets whether the change is counted as an increase. */
    public void setIncrease(boolean increase) {
        this.increase = increase;
    }
}
