package com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.properties.value;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.properties.value.NBSP (called from jet/web/dhtml/DHTMLActLogic.java). */
public class NBSP {

    public static void ConvertValueSpace(java.util.Hashtable a0) {
    }
}
