package jet.web.dhtml;

/** PropertyConstant of the project (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/PropertyInfoImpl.java). */
public class PropertyConstant {

    public static String[][] CHART_AREA2D_VALUELABELPOSITIONLIST;

    public static String[][] CHART_BAR2D_VALUELABELPOSITIONLIST;

    public static String[][] CHART_LINE2D_VALUELABELPOSITIONLIST;

    public static String[][] CHART_OTHER_VALUELABELPOSITIONLIST;

    public static String[][] CHART_PIE_VALUELABELPOSITIONLIST;

    public static String[][] CHART_RADAR_ALUELABELPOSITIONLIST;

    public static Object[][] CHART_TYPE_COMBO_ENUMERATIONS;

    public static Object[][] CHART_TYPE_ENUMERATIONS;

    public static Object[][] CHART_TYPE_LIMITETION_ENUMERATIONS;

    public static String[][] JDVALUES;

    public static String[] POSITION_BLOCK;

    public static String[] POSITION_INLINE;

    /** The property names whose value -1 means unset (none known; the list is the host's). */
    public static String[] SPECIAL_VALUES = {};
}
