package com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.properties.value;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.properties.value.NBSP: the spaces in property values sent by the browser (called from jet/web/dhtml/DHTMLActLogic.java). */
public class NBSP {

    /** Turns the non-breaking spaces (U+00A0) in the text values of the properties into plain spaces. */
    public static void ConvertValueSpace(java.util.Hashtable properties) {
        for (java.util.Iterator it = properties.entrySet().iterator(); it.hasNext();) {
            java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
            if (entry.getValue() instanceof String) {
                entry.setValue(((String) entry.getValue()).replace('\u00a0', ' '));
            }
        }
    }
}
