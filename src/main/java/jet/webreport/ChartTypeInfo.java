package jet.webreport;

/** The chart types a report can use: the main type names, the sub types of each and which pairs combine. */
public interface ChartTypeInfo {

    /** Returns the main chart type names. */
    String[] getChartTypeNames();

    /** Returns the sub type names of a main type, empty when unknown. */
    String[] getSubTypeNames(String chartTypeName);
}
