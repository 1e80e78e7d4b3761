package jet.web.dhtml.task;

/** RunReport of the project (called from jet/web/dhtml/RunTimeReportInfo.java). */
public class RunReport {

    public RunReport() {
    }

    public RunReport(jet.web.dhtml.RunTimeReportInfo a0) {
    }

    public boolean isAlive() {
        return false;
    }

    public void start() {
    }

    public void stop() {
    }
}
