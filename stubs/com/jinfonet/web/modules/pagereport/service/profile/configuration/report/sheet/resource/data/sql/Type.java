package com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.resource.data.sql;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.resource.data.sql.Type (called from jet/web/dhtml/DHTMLAssembler.java). */
public class Type {

    /** Returns the SQL type of a business view field; the engine stand-in holds no field types (its getDataSqlType answers 0): null. */
    public static Object Get(jet.rptservice.api.design.DesignService engine, String rptSetId, String rptId, String subKey, String bvName, String fieldName) {
        return null;
    }
}
