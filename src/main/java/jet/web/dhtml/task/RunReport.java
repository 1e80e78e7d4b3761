package jet.web.dhtml.task;

import jet.web.dhtml.RunTimeReportInfo;

/** The thread a report is opened on in the background. */
public class RunReport extends Thread {

    private final RunTimeReportInfo info;

    /** Creates the thread that opens the report of the run. */
    public RunReport(RunTimeReportInfo info) {
        this.info = info;
        // A daemon thread, so a report still opening does not keep the JVM from exiting.
        setDaemon(true);
    }

    /** Opens the report; the run records its result and status itself. */
    public void run() {
        info.run();
    }
}
