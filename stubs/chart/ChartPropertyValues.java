package chart;

/** Stand-in for the host class chart.ChartPropertyValues (called from jet/web/dhtml/DHTMLService.java). */
public class ChartPropertyValues {

    public static java.util.Hashtable CHART_TYPE_INTEGERS;
}
