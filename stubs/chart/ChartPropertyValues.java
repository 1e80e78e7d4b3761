package chart;

import java.util.Hashtable;

/** Stand-in for the host class chart.ChartPropertyValues: the names of the chart type codes. */
public class ChartPropertyValues {

    /** Chart type name by type code (see chart.data.ChartTypeInfo.BUILTINTYPES). */
    public static final Hashtable CHART_TYPE_INTEGERS = new Hashtable();

    static {
        String[] names = {"Bar", "Stacked Bar", "Percent Bar", "Line", "Stacked Line", "Area", "Stacked Area",
            "Pie", "Doughnut", "Scatter"};
        int[] codes = {0, 1, 2, 100, 101, 200, 201, 300, 301, 400};
        for (int i = 0; i < codes.length; i++) {
            CHART_TYPE_INTEGERS.put(Integer.valueOf(codes[i]), names[i]);
        }
    }
}
