package jet.report;

/** Stand-in for the host class jet.report.Width (called from jet/api/API.java). */
public class Width {

    public void setEditFlag(int a0) {
    }
}
