package com.jinfonet.web.modules.component.service.util;

/** Stand-in for the host class com.jinfonet.web.modules.component.service.util.TemplateKit (called from jet/web/dhtml/DHTMLActLogic.java). */
public class TemplateKit {

    public static jet.reportLogic.objectInfo.FilterControlInfo convertFilterControlDef(com.jinfonet.web.beans.FilterControlDef a0) {
        return null;
    }

    public static com.jinfonet.web.beans.ParamControlDef convertFilterControlInfo(jet.reportLogic.objectInfo.FilterControlInfo a0, jet.reportset.JetRptReport a1) {
        return null;
    }

    public static Object getParamValueDesc(String[] a0) {
        return null;
    }
}
