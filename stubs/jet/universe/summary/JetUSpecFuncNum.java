package jet.universe.summary;

/** Stand-in for the host class jet.universe.summary.JetUSpecFuncNum: a special function grouping numbers by intervals. */
public class JetUSpecFuncNum extends JetUSpecFuncInfo {

    /** Returns 4, the number kind. */
    public int getType() {
        return 4;
    }
}
