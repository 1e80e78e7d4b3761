package jet.webreport.service;

import java.util.HashMap;
import java.util.Map;

import jet.webreport.ChartTypeInfo;

/**
 * The chart types as the service builds them: the main type names, in the order of the chart
 * engine's table of built-in types, with the sub types and combinations the service sets.
 */
public class ChartTypeInfoImpl implements ChartTypeInfo {

    /** Main chart type names, one per row of the chart engine's built-in type table. */
    private static final String[] CHART_TYPE_NAMES = {"Bar", "Bench", "Pie", "Line", "Area", "Stock", "Radar", "Scatter", "Bubble"};

    private final Map subTypes = new HashMap();

    private String[][][][] combTypes = new String[0][][][];

    /** Returns a copy of the main chart type names. */
    public String[] getChartTypeNames() {
        // Cloned so callers cannot reorder or overwrite the shared static table.
        return (String[]) CHART_TYPE_NAMES.clone();
    }

    /** Returns the sub type names set for a main type, empty when none were set. */
    public String[] getSubTypeNames(String chartTypeName) {
        String[] names = (String[]) subTypes.get(chartTypeName);
        // Unknown names get a fresh empty array. Otherwise the stored array itself is returned, so
        // a caller's changes show in later calls.
        return names == null ? new String[0] : names;
    }

    /** Sets the sub type names of a main type. */
    public void setSubTypes(String chartTypeName, String[] names) {
        // The array is kept, not copied; setting a type again replaces its list.
        subTypes.put(chartTypeName, names);
    }

    /** Sets the combinations. */
    public void setAvailableCombTypes(String[][][][] combTypes) {
        this.combTypes = combTypes;
    }
}
