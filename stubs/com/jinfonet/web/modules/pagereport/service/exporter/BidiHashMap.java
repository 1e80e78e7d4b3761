package com.jinfonet.web.modules.pagereport.service.exporter;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.exporter.BidiHashMap (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class BidiHashMap {

    public void clear() {
    }

    public Object get(String a0) {
        return null;
    }

    public Object get(jet.datastream.JRObjectResult a0) {
        return null;
    }

    public Object get(jet.report.JetRptObject a0) {
        return null;
    }

    public void put(String a0, jet.datastream.JRObjectResult a1) {
    }

    public void put(String a0, jet.report.JetRptObject a1) {
    }
}
