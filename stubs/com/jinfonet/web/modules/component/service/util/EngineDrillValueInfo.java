package com.jinfonet.web.modules.component.service.util;

/** Stand-in for the host class com.jinfonet.web.modules.component.service.util.EngineDrillValueInfo: the group levels, outermost first, of the object a drill starts from. */
public class EngineDrillValueInfo {

    /** The instance name of the result object. */
    private final String instName;

    /** The levels (EngineDrillValue each). */
    private java.util.List valueList = new java.util.ArrayList();

    /** Creates the info of the named result object. */
    public EngineDrillValueInfo(String instName) {
        this.instName = instName;
    }

    /** Sets the levels. */
    public void setValueList(java.util.List valueList) {
        this.valueList = valueList;
    }

    /** Returns the levels. */
    public java.util.List getValueList() {
        return valueList;
    }
}
