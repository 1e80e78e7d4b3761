package com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.properties.render.type;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.properties.render.type.DefaultRenderType (called from jet/web/dhtml/DHTMLAssembler.java). */
public class DefaultRenderType {

    /** Returns the default render type of a field of the given SQL type: plain text (0), the only render type this stand-in gives by default. */
    public static int Get(Object sqlType) {
        return 0;
    }
}
