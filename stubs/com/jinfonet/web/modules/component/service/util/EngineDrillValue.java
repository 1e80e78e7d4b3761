package com.jinfonet.web.modules.component.service.util;

/** Stand-in for the host class com.jinfonet.web.modules.component.service.util.EngineDrillValue (called from jet/web/dhtml/DHTMLAssembler.java). */
public class EngineDrillValue {

    public EngineDrillValue() {
    }

    public EngineDrillValue(Object a0, Object a1) {
    }

    public void setValue(Object a0) {
    }
}
