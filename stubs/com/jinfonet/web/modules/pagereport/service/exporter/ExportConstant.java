package com.jinfonet.web.modules.pagereport.service.exporter;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.exporter.ExportConstant (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class ExportConstant {

    /** The column filter icons under the skin's image path: filter active, filter inactive. */
    public static Object[] COLFILTERIMGS = {"filter_active.gif", "filter.gif"};

    /** The column sort icons under the skin's image path: ascending, descending, unsorted. */
    public static Object[] COLSORTIMGS = {"sort_asc.gif", "sort_desc.gif", "sort.gif"};
}
