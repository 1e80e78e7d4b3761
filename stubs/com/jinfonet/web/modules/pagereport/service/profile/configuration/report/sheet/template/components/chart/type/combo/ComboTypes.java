package com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.components.chart.type.combo;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.components.chart.type.combo.ComboTypes (called from jet/web/dhtml/DHTMLService.java). */
public class ComboTypes {

    public static boolean canNotCombo(String a0, String a1, String a2, String a3) {
        return false;
    }
}
