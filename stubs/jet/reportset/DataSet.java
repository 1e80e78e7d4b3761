package jet.reportset;

/** Stand-in for the host class jet.reportset.DataSet (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/RptToolkit.java). */
public class DataSet {

    public Object getBlName() {
        return null;
    }

    public Object getCatalogName() {
        return null;
    }

    public String getDataSourceName() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getQueryName() {
        return null;
    }

    public boolean isHDS() {
        return false;
    }
}
