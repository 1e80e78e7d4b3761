package jet.rptservice.util;

import java.io.File;

import jet.report.JetRptObject;
import jet.reportset.DataSet;
import jet.universe.JetUUniverse;

/** Stand-in for the host class jet.rptservice.util.ReportTools: report helpers (the data set of a component, loading a catalog). */
public class ReportTools {

    /** Returns the data set the object is bound to: the nearest enclosing component that is one or holds one, or null. */
    public static DataSet getDataSet(JetRptObject object) {
        Object node = object;
        while (node instanceof JetRptObject) {
            if (node instanceof DataSet) {
                return (DataSet) node;
            }
            for (Object child : ((JetRptObject) node).getChildren())
                if (child instanceof DataSet)
                    return (DataSet) child;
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
