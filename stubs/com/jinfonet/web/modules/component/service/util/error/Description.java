package com.jinfonet.web.modules.component.service.util.error;

/** Stand-in for the host class com.jinfonet.web.modules.component.service.util.error.Description (called from jet/web/dhtml/RunTimeReportInfo.java). */
public class Description {

    public static String GetMessage(Exception a0) {
        return null;
    }
}
