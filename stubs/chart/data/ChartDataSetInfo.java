package chart.data;

/** Stand-in for the host class chart.data.ChartDataSetInfo (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/PropertyInfoImpl.java). */
public class ChartDataSetInfo {

    public int getAxisInfo() {
        return 0;
    }

    public int getChartType() {
        return 0;
    }
}
