package com.jinfonet.web.modules.pagereport.service.exporter;

/** Stand-in for the host class com.jinfonet.web.modules.pagereport.service.exporter.RenderBuffer (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class RenderBuffer {

    public RenderBuffer(int a0) {
    }

    public com.jinfonet.web.modules.pagereport.service.exporter.RenderBuffer append(String a0) {
        return null;
    }

    public com.jinfonet.web.modules.pagereport.service.exporter.RenderBuffer append(long a0) {
        return null;
    }

    public com.jinfonet.web.modules.pagereport.service.exporter.RenderBuffer appendA(java.util.List a0) {
        return null;
    }

    public com.jinfonet.web.modules.pagereport.service.exporter.RenderBuffer appendE(String a0, String a1) {
        return null;
    }

    public Object appendU(java.util.Map a0) {
        return null;
    }

    public void clear() {
    }
}
