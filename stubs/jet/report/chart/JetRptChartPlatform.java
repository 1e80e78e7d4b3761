package jet.report.chart;

import jet.controls.JetString;

/** Stand-in for the host class jet.report.chart.JetRptChartPlatform: a chart data container, holding its chart parts and its chart definition. */
public class JetRptChartPlatform extends jet.report.JetRptDataContainer {

    private static final long serialVersionUID = 1L;

    /** The name of the chart style. */
    public JetString styleName = new JetString("StyleName", "");

    /** The chart definition (types and data shape), or null. */
    private chart.ChartDefinition chartDefinition;

    /** Creates a chart with the given instance name. */
    public JetRptChartPlatform(String instName) {
        super(instName);
        addProperty(styleName);
    }

    /** Returns the chart definition, or null. */
    public chart.ChartDefinition getChartDefinition() {
        return chartDefinition;
    }

    /** Sets the chart definition. */
    public void setChartDefinition(chart.ChartDefinition chartDefinition) {
        this.chartDefinition = chartDefinition;
    }
}
