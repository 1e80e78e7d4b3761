package jet.report.chart;

/** Stand-in for the host class jet.report.chart.JetRptChartComponent (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JetRptChartComponent {

    public Object getInstName() {
        return null;
    }
}
