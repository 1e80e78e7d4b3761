package com.jinfonet.web.modules.component.service.util;

/** Stand-in for the host class com.jinfonet.web.modules.component.service.util.EngineDrillValueInfo (called from jet/web/dhtml/DHTMLAssembler.java). */
public class EngineDrillValueInfo {

    public EngineDrillValueInfo() {
    }

    public EngineDrillValueInfo(String a0) {
    }

    public void setValueList(java.util.List a0) {
    }
}
