package jet.datastream;

import java.util.HashMap;
import java.util.Map;

import jet.connect.DbValue;
import jet.report.chart.JetRptChartPlatform;

/** Stand-in for the host class jet.datastream.DSChartPlatform: a chart on a built page, with its category and series groups. */
public class DSChartPlatform extends DSContainer {

    /** Index of the category (X) group, -1 none. */
    private int xGroupIndex = -1;

    /** Index of the series (Z) group, -1 none. */
    private int zGroupIndex = -1;

    /** Whether category and series are swapped. */
    private boolean swapGroup;

    /** Group node values {category, series} by the pair of displayed values. */
    private final Map groupNodeValues = new HashMap();

    /** Creates the chart built from the given template. */
    public DSChartPlatform(DSTemplatible template) {
        super(template);
    }

    /** Returns the chart object that loads the chart's data (its template). */
    public JetRptChartPlatform getDataLoader() {
        return (JetRptChartPlatform) getTemplate();
    }

    /** Returns the index of the category group. */
    public int getXGroupIndex() {
        return xGroupIndex;
    }

    /** Returns the index of the series group. */
    public int getZGroupIndex() {
        return zGroupIndex;
    }

    /** Tells whether category and series are swapped. */
    public boolean isSwapGroup() {
        return swapGroup;
    }

    /** Returns the group node values {category, series} shown as the given pair, or two nulls. */
    public DbValue[] getGroupNodeValues(String categoryValue, String seriesValue) {
        DbValue[] values = (DbValue[]) groupNodeValues.get(categoryValue + "\u0000" + seriesValue);
        return values == null ? new DbValue[2] : values;
    }
}
