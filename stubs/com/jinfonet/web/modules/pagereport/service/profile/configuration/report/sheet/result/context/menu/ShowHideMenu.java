package com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.result.context.menu;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.result.context.menu.ShowHideMenu (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class ShowHideMenu {

    public static int Create(jet.web.dhtml.ShortCutMenu a0, String a1, jet.report.JetRptObject a2, jet.datastream.JRObjectResult a3, jet.web.dhtml.controls.DHTMLMenuFactory a4, jet.server.util.nls.PropertyMessageResourcesFactory a5, String a6, String a7, jet.rptservice.api.design.DesignService a8, String a9) {
        return 0;
    }
}
