package chart;

import java.util.Hashtable;

/** Stand-in for the host class chart.ChartPropertyValues: the names of the chart type codes. */
public class ChartPropertyValues {

    /** Chart type name by type code (see chart.data.ChartTypeInfo.BUILTINTYPES). */
    public static final Hashtable CHART_TYPE_INTEGERS = new Hashtable();

    static {
        String[] names = {"Bar", "Stacked Bar", "Percent Bar", "Bench", "Pie", "Doughnut", "Line", "Stacked Line", "Area",
            "Stacked Area", "Stock", "Radar", "Scatter", "Bubble"};
        int[] codes = {0, 1, 2, 100, 200, 201, 300, 301, 400, 401, 500, 600, 700, 800};
        for (int i = 0; i < codes.length; i++) {
            CHART_TYPE_INTEGERS.put(Integer.valueOf(codes[i]), names[i]);
        }
    }
}
