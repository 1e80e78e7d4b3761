package jet.web.dhtml;

/** PropertyConstant of the project (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/PropertyInfoImpl.java). */
public class PropertyConstant {

    /**
     * This list and the others declared without an initializer start null; readers must allow for
     * that.
     */
    public static String[][] CHART_AREA2D_VALUELABELPOSITIONLIST;

    public static String[][] CHART_BAR2D_VALUELABELPOSITIONLIST;

    public static String[][] CHART_LINE2D_VALUELABELPOSITIONLIST;

    public static String[][] CHART_OTHER_VALUELABELPOSITIONLIST;

    public static String[][] CHART_PIE_VALUELABELPOSITIONLIST;

    public static String[][] CHART_RADAR_ALUELABELPOSITIONLIST;

    /** The types a data set of a combination chart may change to: as CHART_TYPE_ENUMERATIONS (the chart types forbid no combination). */
    public static Object[][] CHART_TYPE_COMBO_ENUMERATIONS = chartTypeGroups();

    /** The types a chart of one type may change to: a row a main type, {its name, int[] its type codes}. */
    public static Object[][] CHART_TYPE_ENUMERATIONS = chartTypeGroups();

    /** The types that change only among themselves, rows as above: none of the built-in types does. */
    public static Object[][] CHART_TYPE_LIMITETION_ENUMERATIONS = {};

    public static String[][] JDVALUES;

    public static String[] POSITION_BLOCK;

    public static String[] POSITION_INLINE;

    /** The property names whose value -1 means unset (none known; the list is the host's). */
    public static String[] SPECIAL_VALUES = {};

    /** Returns a row a main chart type: its name and the codes of its sub types (chart.data.ChartTypeInfo.BUILTINTYPES). */
    private static Object[][] chartTypeGroups() {
        // Names and BUILTINTYPES are paired by index. BUILTINTYPES needs at least as many rows as
        // there are names, or class initialization fails.
        String[] names = new jet.webreport.service.ChartTypeInfoImpl().getChartTypeNames();
        // Each call builds a new outer array, so the two enumerations built from it are separate
        // arrays. Their int[] rows, however, are the same objects as in BUILTINTYPES.
        Object[][] groups = new Object[names.length][];
        for (int i = 0; i < names.length; i++) {
            groups[i] = new Object[] {names[i], chart.data.ChartTypeInfo.BUILTINTYPES[i]};
        }
        return groups;
    }
}
