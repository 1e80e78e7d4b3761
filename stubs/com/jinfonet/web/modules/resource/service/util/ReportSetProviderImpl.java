package com.jinfonet.web.modules.resource.service.util;

/** Stand-in for the host class com.jinfonet.web.modules.resource.service.util.ReportSetProviderImpl (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ReportSetProviderImpl {

    public ReportSetProviderImpl() {
    }

    public ReportSetProviderImpl(String a0, String a1, jet.universe.JetUUniverse a2) {
    }

    public jet.reportset.JetRptReportSet getReportSet(String a0) {
        return null;
    }
}
