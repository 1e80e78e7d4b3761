package jet.report.chart;

/** Stand-in for the host class jet.report.chart.JetRptChartPlatform (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/ExportRuntimeInfo.java). */
public class JetRptChartPlatform {

    public java.util.List styleName;

    public chart.ChartDefinition getChartDefinition() {
        return null;
    }

    public java.util.Vector getChildren() {
        return null;
    }

    public String getInstName() {
        return null;
    }

    public jet.util.Propertiable getPropertyByName(String a0) {
        return null;
    }
}
