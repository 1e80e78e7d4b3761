package com.jinfonet.web.modules.component.service.util;

/** Stand-in for the host class com.jinfonet.web.modules.component.service.util.TemplateKit (called from jet/web/dhtml/DHTMLActLogic.java). */
public class TemplateKit {

    /** Returns the info of a filter-control definition: its format. */
    public static jet.reportLogic.objectInfo.FilterControlInfo convertFilterControlDef(com.jinfonet.web.beans.FilterControlDef def) {
        jet.reportLogic.objectInfo.FilterControlInfo info = new jet.reportLogic.objectInfo.FilterControlInfo();
        info.setFormat(def.getFormat());
        return info;
    }

    /** Returns the definition of a filter control of the report: named after the column it filters ("ColumnName"), its data source the report. */
    public static com.jinfonet.web.beans.ParamControlDef convertFilterControlInfo(jet.reportLogic.objectInfo.FilterControlInfo info, jet.reportset.JetRptReport report) {
        Object column = info.getProperties().get("ColumnName");
        column = column instanceof jet.controls.JetProperty ? ((jet.controls.JetProperty) column).getObject() : column;
        return new com.jinfonet.web.beans.ParamControlDef(new com.jinfonet.web.beans.ParameterInfo(String.valueOf(column), null, report.getInstName()), null);
    }

    /** Returns the description of parameter values chosen: the values, in order (a List). */
    public static Object getParamValueDesc(String[] values) {
        return new java.util.Vector(java.util.Arrays.asList(values));
    }
}
