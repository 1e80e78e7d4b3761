package com.jinfonet.web.modules.pagereport.service.exporter;

/** Stand-in for the host interface com.jinfonet.web.modules.pagereport.service.exporter.RuntimeInfo (implemented by jet/web/dhtml/ExportRuntimeInfo.java). */
public interface RuntimeInfo {
}
