package jet.rptservice.util;

import java.io.File;

import jet.report.JetRptObject;
import jet.reportset.DataSet;
import jet.universe.JetUUniverse;

/** Stand-in for the host class jet.rptservice.util.ReportTools: report helpers (the data set of a component, loading a catalog). */
public class ReportTools {

    /** Returns the data set the object or its nearest enclosing component is bound to, or null. */
    public static DataSet getDataSet(JetRptObject object) {
        Object node = object;
        while (node instanceof JetRptObject) {
            if (node instanceof DataSet) {
                return (DataSet) node;
            }
            node = ((JetRptObject) node).getParent();
        }
        return null;
    }

    /** Loads the catalog saved in the given file. */
    public static JetUUniverse loadUniverse(String path) throws jet.jetc.ReadFailureException, jet.universe.exception.UniverseFileException {
        File file = new File(path);
        return JetUUniverse.LoadNoCache(file.getParent(), file.getName());
    }
}
