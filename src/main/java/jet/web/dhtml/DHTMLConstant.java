package jet.web.dhtml;

/** Request keys, values and id lists shared by the viewer's pages, dispatcher and assembler. */
public class DHTMLConstant {

    /** Filter logic "and". */
    public static final String AND = "and";

    /** Sort order ascending, as the sort web action and the taglib sort form send it ("true"). */
    public static final String ASCENDING = "true";

    /** Request key "catalog_path". */
    public static final String CATALOG_PATH = "catalog_path";

    /** Request key of the catalog version number. */
    public static final String CATALOG_VER_NUM = "catVersion";

    /** Request key "column_name". */
    public static final String COLUMN_NAME = "column_name";

    /** Request key "content". */
    public static final String CONTENT = "content";

    /** Request key "crosstab_expanded". */
    public static final String CROSSTAB_EXPANDED = "crosstab_expanded";

    /** Request key "crosstab_expand_property". */
    public static final String CROSSTAB_EXPAND_PROPERTY = "crosstab_expand_property";

    /** Request key "current_browser_time". */
    public static final String CURRENT_BROWSER_TIME = "current_browser_time";

    /** Sort order descending, as the sort web action and the taglib sort form send it ("false"). */
    public static final String DESCENDING = "false";

    /** Filter logic terminator. */
    public static final String END = "end";

    /** Filter operator "equals". */
    public static final String EQUALS = "=";

    /** Request key "filter_main_report_key". */
    public static final String FILTER_MAIN_REPORT_KEY = "filter_main_report_key";

    /** Request key "isall". */
    public static final String ISALL = "isall";

    /** Request key "iscontent". */
    public static final String ISCONTENT = "iscontent";

    /** Request key "ismatch_case". */
    public static final String ISMATCH_CASE = "ismatch_case";

    /** Request key "israngeall". */
    public static final String ISRANGEALL = "israngeall";

    /** Request key "isup". */
    public static final String ISUP = "isup";

    /** Request key "isvaluelist". */
    public static final String ISVALUELIST = "isvaluelist";

    /** Request key "iswhole_word". */
    public static final String ISWHOLE_WORD = "iswhole_word";

    /** Filter logic "or". */
    public static final String OR = "or";

    /** Toolbar item ids of the page control (first, previous, next, last, go to page). */
    public static final int[] PAGE_CONTROL_TOOLBAR = { 20, 21, 22, 23, 24 };

    /** Request key "param_obj_def". */
    public static final String PARAM_OBJ_DEF = "param_obj_def";

    /** Request key "refresh_array". */
    public static final String REFRESH_ARRAY = "refresh_array";

    /** Request key of the report version number. */
    public static final String REPORT_VER_NUM = "rptVersion";

    /** Toolbar item ids of the simple view. */
    public static final int[] SIMPLE_VIEW_TOOLBAR = { 0, 1, 2 };

    /** Parameter type boolean. */
    public static final String TYPE_BOOLEAN = "Boolean";

    /** Parameter type date. */
    public static final String TYPE_DATE = "Date";

    /** Parameter type date-time. */
    public static final String TYPE_DATETIME = "DateTime";

    /** Parameter type number. */
    public static final String TYPE_NUMBER = "Number";

    /** Parameter type string. */
    public static final String TYPE_STRING = "String";

    /** Parameter type time. */
    public static final String TYPE_TIME = "Time";

    /** Request key "uri_column". */
    public static final String URI_COLUMN = "uri_column";

    /** Request key "uri_component". */
    public static final String URI_COMPONENT = "uri_component";

    /** Request key "uri_filterclear". */
    public static final String URI_FILTERCLEAR = "uri_filterclear";

    /** Request key "uri_isdataset". */
    public static final String URI_ISDATASET = "uri_isdataset";

    /** Request key "uri_is_cache_action". */
    public static final String URI_IS_CACHE_ACTION = "uri_is_cache_action";

    /** Request key "uri_is_input". */
    public static final String URI_IS_INPUT = "uri_is_input";

    /** Request key "uri_is_topn". */
    public static final String URI_IS_TOPN = "uri_is_topn";

    /** Request key "uri_logic". */
    public static final String URI_LOGIC = "uri_logic";

    /** Request key "uri_operate". */
    public static final String URI_OPERATE = "uri_operate";

    /** Request key "uri_order". */
    public static final String URI_ORDER = "uri_order";

    /** Request key "uri_subreportkey". */
    public static final String URI_SUBREPORTKEY = "uri_subreportkey";

    /** Request key "uri_topn_value". */
    public static final String URI_TOPN_VALUE = "uri_topn_value";

    /** Request key "uri_value". */
    public static final String URI_VALUE = "uri_value";

    /** Request key "value_name". */
    public static final String VALUE_NAME = "value_name";

    /** Request key "value_range_name". */
    public static final String VALUE_RANGE_NAME = "value_range_name";

    /** Component types that can be searched by value. */
    public static final String[] canDoSearchByValueComponentTypes = { "JetRptDBField", "JetRptTextField", "JetRptCTHdDBField" };

    /** Component types that can be sorted from the context menu. */
    public static final String[] canDoSortComponentTypes_fromContextMenu = { "JetRptDBField", "JetRptCTHdDBField", "JetRptGroupPanel" };

}
