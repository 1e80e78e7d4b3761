package com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.properties.render.type;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.properties.render.type.DefaultRenderType (called from jet/web/dhtml/DHTMLAssembler.java). */
public class DefaultRenderType {

    public static int Get(Object a0) {
        return 0;
    }
}
