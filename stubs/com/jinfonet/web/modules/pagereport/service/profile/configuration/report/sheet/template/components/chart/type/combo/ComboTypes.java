package com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.components.chart.type.combo;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.template.components.chart.type.combo.ComboTypes (called from jet/web/dhtml/DHTMLService.java). */
public class ComboTypes {

    /** Tells whether two chart types may not be combined; the chart stand-in holds no forbidden pairs (the caller already drops a type it cannot add): false. */
    public static boolean canNotCombo(String rootType1, String subType1, String rootType2, String subType2) {
        return false;
    }
}
