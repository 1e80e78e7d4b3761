package chart;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import chart.data.ChartDataSetInfo;

/** Stand-in for the host class chart.ChartDefinition: what a chart draws (category, series, and one data set per chart type). */
public class ChartDefinition {

    /** The category (X) column. */
    private String category;

    /** The series (Z) column. */
    private String series;

    /** The data sets by chart type name, in the order added. */
    private final Map dataSets = new LinkedHashMap();

    /** Whether the chart is drawn in 3D. */
    private boolean effect3D;

    /** Whether the data comes from a business view. */
    private boolean bvData;

    /** Whether the chart shows detail rows. */
    private boolean detail;

    /** The split size of bullet data, or null. */
    private String dataSplitSize;

    /** Creates an empty definition. */
    public ChartDefinition() {
    }

    /** Creates a definition on the given category and series columns. */
    public ChartDefinition(String category, String series) {
        this.category = category;
        this.series = series;
    }

    /** Adds a data set of the named chart type with no values. */
    public void addType(String type, boolean secondaryAxis) {
        addType(type, new ArrayList(), secondaryAxis, -1);
    }

    /** Adds a data set of the named chart type (unknown or already present: IllegalArgumentException); index is unused. */
    public void addType(String type, List values, boolean secondaryAxis, int index) {
        if (dataSets.containsKey(type)) {
            throw new IllegalArgumentException("chart type already in the definition: " + type);
        }
        dataSets.put(type, new ChartDataSetInfo(typeCode(type), secondaryAxis ? 1 : 0, values));
    }

    /** Replaces the data set of one chart type by one of another type with the same values. */
    public void changeType(String oldType, String newType, boolean secondaryAxis) {
        ChartDataSetInfo old = (ChartDataSetInfo) dataSets.get(oldType);
        List values = old == null ? new ArrayList() : old.getValues();
        Map rebuilt = new LinkedHashMap();
        for (Iterator it = dataSets.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (e.getKey().equals(oldType)) {
                rebuilt.put(newType, new ChartDataSetInfo(typeCode(newType), secondaryAxis ? 1 : 0, values));
            } else {
                rebuilt.put(e.getKey(), e.getValue());
            }
        }
        if (old == null) {
            rebuilt.put(newType, new ChartDataSetInfo(typeCode(newType), secondaryAxis ? 1 : 0, values));
        }
        dataSets.clear();
        dataSets.putAll(rebuilt);
    }

    /** Returns the chart type names of the data sets, in order. */
    public List getChartDatasetSequence() {
        return new ArrayList(dataSets.keySet());
    }

    /** Returns the data sets, in order. */
    public ChartDataSetInfo[] getChartDataSetInfos() {
        return (ChartDataSetInfo[]) dataSets.values().toArray(new ChartDataSetInfo[dataSets.size()]);
    }

    /** Returns the values of the primary-axis data sets by chart type name. */
    public Hashtable getY1Datasets() {
        return datasetsOnAxis(0);
    }

    /** Returns the values of the secondary-axis data sets by chart type name. */
    public Hashtable getY2Datasets() {
        return datasetsOnAxis(1);
    }

    /** Returns a copy with its own data set table. */
    public ChartDefinition getCopyInstance() {
        ChartDefinition copy = new ChartDefinition(category, series);
        copy.dataSets.putAll(dataSets);
        copy.effect3D = effect3D;
        copy.bvData = bvData;
        copy.detail = detail;
        copy.dataSplitSize = dataSplitSize;
        return copy;
    }

    /** Returns the category column. */
    public String getCategory() {
        return category;
    }

    /** Returns the series column. */
    public String getSeries() {
        return series;
    }

    /** Tells whether the chart is drawn in 3D. */
    public boolean is3DEffect() {
        return effect3D;
    }

    /** Tells whether the data comes from a business view. */
    public boolean isBVData() {
        return bvData;
    }

    /** Sets whether the data comes from a business view. */
    public void setBVData(boolean bvData) {
        this.bvData = bvData;
    }

    /** Sets whether the chart shows detail rows. */
    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    /** Sets the split size of bullet data. */
    public void setDataSplitSize(String dataSplitSize) {
        this.dataSplitSize = dataSplitSize;
    }

    /** Returns the values of the data sets on one axis by chart type name. */
    private Hashtable datasetsOnAxis(int axis) {
        Hashtable result = new Hashtable();
        for (Iterator it = dataSets.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            ChartDataSetInfo info = (ChartDataSetInfo) e.getValue();
            if (info.getAxisInfo() == axis) {
                result.put(e.getKey(), info.getValues());
            }
        }
        return result;
    }

    /** Returns the code of a chart type name (IllegalArgumentException when unknown). */
    private static int typeCode(String type) {
        for (Iterator it = ChartPropertyValues.CHART_TYPE_INTEGERS.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (e.getValue().equals(type)) {
                return ((Integer) e.getKey()).intValue();
            }
        }
        throw new IllegalArgumentException("unknown chart type: " + type);
    }
}
