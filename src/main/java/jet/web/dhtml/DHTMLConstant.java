package jet.web.dhtml;

/** DHTMLConstant of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DisplayNames.java, jet/web/dhtml/RptToolkit.java, jet/web/dhtml/RunTimeReportInfo.java, jet/webreport/service/action/OpenReportAction.java). */
public class DHTMLConstant {

    public static Object AND;

    public static String ASCENDING;

    public static Object CATALOG_PATH;

    public static Object CATALOG_VER_NUM;

    public static Object COLUMN_NAME;

    public static Object CONTENT;

    public static Object CROSSTAB_EXPANDED;

    public static Object CROSSTAB_EXPAND_PROPERTY;

    public static Object CURRENT_BROWSER_TIME;

    public static String DESCENDING;

    public static String END;

    public static String EQUALS;

    public static Object FILTER_MAIN_REPORT_KEY;

    public static Object ISALL;

    public static Object ISCONTENT;

    public static Object ISMATCH_CASE;

    public static Object ISRANGEALL;

    public static Object ISUP;

    public static Object ISVALUELIST;

    public static Object ISWHOLE_WORD;

    public static Object OR;

    public static Object PAGE_CONTROL_TOOLBAR;

    public static Object PARAM_OBJ_DEF;

    public static Object REFRESH_ARRAY;

    public static Object REPORT_VER_NUM;

    public static Object SIMPLE_VIEW_TOOLBAR;

    public static String TYPE_BOOLEAN;

    public static String TYPE_DATE;

    public static String TYPE_DATETIME;

    public static String TYPE_NUMBER;

    public static String TYPE_STRING;

    public static String TYPE_TIME;

    public static Object URI_COLUMN;

    public static Object URI_COMPONENT;

    public static Object URI_FILTERCLEAR;

    public static Object URI_ISDATASET;

    public static Object URI_IS_CACHE_ACTION;

    public static Object URI_IS_INPUT;

    public static Object URI_IS_TOPN;

    public static Object URI_LOGIC;

    public static Object URI_OPERATE;

    public static Object URI_ORDER;

    public static Object URI_SUBREPORTKEY;

    public static Object URI_TOPN_VALUE;

    public static Object URI_VALUE;

    public static Object VALUE_NAME;

    public static Object VALUE_RANGE_NAME;

    public static String[] canDoSearchByValueComponentTypes;

    public static Object canDoSortComponentTypes_fromContextMenu;
}
