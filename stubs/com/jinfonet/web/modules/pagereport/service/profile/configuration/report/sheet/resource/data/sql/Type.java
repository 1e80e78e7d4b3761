package com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.resource.data.sql;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.resource.data.sql.Type (called from jet/web/dhtml/DHTMLAssembler.java). */
public class Type {

    public static Object Get(jet.rptservice.api.design.DesignService a0, String a1, String a2, String a3, String a4, String a5) {
        return null;
    }
}
