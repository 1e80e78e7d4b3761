package com.jinfonet.web.modules.resource.service.util;

/** Stand-in for the host class com.jinfonet.web.modules.resource.service.util.ReportSetProviderImpl (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ReportSetProviderImpl {

    /** The resource folder the reports are in. */
    private String folder;

    /** The user reading the reports. */
    private String user;

    /** Provides the reports of the resource folder a0 to user a1 (the catalog a2 is the one they use). */
    public ReportSetProviderImpl(String a0, String a1, jet.universe.JetUUniverse a2) {
        folder = a0;
        user = a1;
    }

    /** Reads the report set a0 of the folder from the resource tree, or null when it cannot be read. */
    public jet.reportset.JetRptReportSet getReportSet(String a0) {
        try {
            String path = a0.startsWith("/") ? a0 : (folder == null ? "/" : folder) + a0;
            return jet.rptservice.api.design.DesignService.readReportSet(new java.io.File(jet.webreport.service.ResourceKit.getCatalogPath(user, path)));
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
