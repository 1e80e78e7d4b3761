package com.jinfonet.web.modules.resource.service.util;

/** Stand-in for the host class com.jinfonet.web.modules.resource.service.util.ReportSetProviderImpl (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ReportSetProviderImpl {

    /** The resource folder the reports are in. */
    private String folder;

    /** The user reading the reports. */
    private String user;

    /** Provides the reports of the resource folder to the user (the catalog is the one they use). */
    public ReportSetProviderImpl(String folder, String user, jet.universe.JetUUniverse catalog) {
        this.folder = folder;
        this.user = user;
    }

    /** Reads the named report set of the folder from the resource tree, or null when it cannot be read. */
    public jet.reportset.JetRptReportSet getReportSet(String name) {
        try {
            String path = name.startsWith("/") ? name : (folder == null ? "/" : folder) + name;
            return jet.rptservice.api.design.DesignService.readReportSet(new java.io.File(jet.webreport.service.ResourceKit.getCatalogPath(user, path)));
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
