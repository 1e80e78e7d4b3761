package com.jinfonet.web.modules.pagereport.service.exporter;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.exporter.ExportConstant (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class ExportConstant {

    public static Object[] COLFILTERIMGS;

    public static Object[] COLSORTIMGS;
}
