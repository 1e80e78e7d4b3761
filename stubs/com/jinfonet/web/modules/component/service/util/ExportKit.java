package com.jinfonet.web.modules.component.service.util;

/** Stand-in for the host class com.jinfonet.web.modules.component.service.util.ExportKit (called from jet/web/dhtml/DHTMLSaveResult.java). */
public class ExportKit {

    public static Object buildExcelParameter(com.jinfonet.web.beans.ExportDef a0) {
        return null;
    }

    public static Object buildHtmlParameter(com.jinfonet.web.beans.ExportDef a0) {
        return null;
    }

    public static Object buildPDFParameter(com.jinfonet.web.beans.ExportDef a0) {
        return null;
    }

    public static Object buildPSParameter(com.jinfonet.web.beans.ExportDef a0) {
        return null;
    }

    public static Object buildRtfParameter(com.jinfonet.web.beans.ExportDef a0) {
        return null;
    }

    public static Object buildTextParameter(com.jinfonet.web.beans.ExportDef a0) {
        return null;
    }

    public static Object buildXmlParameter(com.jinfonet.web.beans.ExportDef a0) {
        return null;
    }
}
