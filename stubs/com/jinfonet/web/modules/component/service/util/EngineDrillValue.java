package com.jinfonet.web.modules.component.service.util;

/** Stand-in for the host class com.jinfonet.web.modules.component.service.util.EngineDrillValue: one group level of a drill, with the value clicked there. */
public class EngineDrillValue {

    /** The qualified name of the grouped column. */
    private final Object column;

    /** The mapping name of the grouped column. */
    private final Object mappingName;

    /** The value clicked at the level. */
    private Object value;

    /** Creates the level of the grouped column (qualified name, mapping name). */
    public EngineDrillValue(Object column, Object mappingName) {
        this.column = column;
        this.mappingName = mappingName;
    }

    /** Sets the value clicked at the level. */
    public void setValue(Object value) {
        this.value = value;
    }

    /** Returns the value clicked at the level. */
    public Object getValue() {
        return value;
    }
}
