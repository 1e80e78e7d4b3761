package jet.datastream;

/** Stand-in for the host class jet.datastream.DSChartPlatform (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/ToDetailInfo.java). */
public class DSChartPlatform {

    public java.util.Vector getChildren() {
        return null;
    }

    public jet.report.chart.JetRptChartPlatform getDataLoader() {
        return null;
    }

    public jet.connect.DbValue[] getGroupNodeValues(String a0, String a1) {
        return null;
    }

    public jet.report.JetRptObject getTemplate() {
        return null;
    }

    public int getXGroupIndex() {
        return 0;
    }

    public boolean getZGroupIndex() {
        return false;
    }

    public boolean isSwapGroup() {
        return false;
    }
}
