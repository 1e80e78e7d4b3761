package chart.data;

import java.util.List;

/** Stand-in for the host class chart.data.ChartDataSetInfo: one data set of a chart, drawn as one chart type on one axis. */
public class ChartDataSetInfo {

    /** The chart type code (see ChartTypeInfo). */
    private final int chartType;

    /** The axis: 0 primary, 1 secondary. */
    private final int axisInfo;

    /** The values (measure names) drawn. */
    private final List values;

    /** Creates the data set. */
    public ChartDataSetInfo(int chartType, int axisInfo, List values) {
        this.chartType = chartType;
        this.axisInfo = axisInfo;
        this.values = values;
    }

    /** Returns the chart type code. */
    public int getChartType() {
        return chartType;
    }

    /** Returns the axis: 0 primary, 1 secondary. */
    public int getAxisInfo() {
        return axisInfo;
    }

    /** Returns the values drawn. */
    public List getValues() {
        return values;
    }
}
