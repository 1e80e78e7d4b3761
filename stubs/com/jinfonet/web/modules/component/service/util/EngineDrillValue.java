package com.jinfonet.web.modules.component.service.util;

/** Stand-in for the host class com.jinfonet.web.modules.component.service.util.EngineDrillValue: one group level of a drill, with the value clicked there. */
public class EngineDrillValue {

    /** The value clicked at the level. */
    private Object value;

    /** Creates the level of the grouped column (qualified name, mapping name). */
    public EngineDrillValue(Object a0, Object a1) {
    }

    /** Sets the value clicked at the level. */
    public void setValue(Object a0) {
        value = a0;
    }

    /** Returns the value clicked at the level. */
    public Object getValue() {
        return value;
    }
}
