package com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.result.context.menu;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.profile.configuration.report.sheet.result.context.menu.ShowHideMenu (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class ShowHideMenu {

    /** Adds the show/hide entries of a component to the menu and returns how many; the engine stand-in holds nothing a component can show or hide: none, 0. */
    public static int Create(jet.web.dhtml.ShortCutMenu menu, String reportKey, jet.report.JetRptObject template, jet.datastream.JRObjectResult result, jet.web.dhtml.controls.DHTMLMenuFactory menuFactory, jet.server.util.nls.PropertyMessageResourcesFactory messages, String rptSetId, String sheetId, jet.rptservice.api.design.DesignService engine, String compId) {
        return 0;
    }
}
