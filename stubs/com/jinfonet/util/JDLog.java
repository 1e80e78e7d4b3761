package com.jinfonet.util;

/** Stand-in for the host class com.jinfonet.util.JDLog (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLSaveResult.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/RptToolkit.java, jet/web/dhtml/taglib/Button.java). */
public class JDLog {

    public static void deIndent(String a0) {
    }

    public static Object error(int a0, com.jinfonet.web.util.json.JSONException a1) {
        return null;
    }

    public static void error(int a0, int a1) {
    }

    public static Object error(int a0, int a1, Exception a2) {
        return null;
    }

    public static Object error(int a0, int a1, Object a2) {
        return null;
    }

    public static void error(int a0, int a1, Throwable a2) {
    }

    public static Object error(int a0, int a1, jet.rptservice.api.exception.JRScheduleException a2) {
        return null;
    }

    public static Object error(int a0, Exception a1) {
        return null;
    }

    public static void error(int a0, Object a1, jet.rptservice.api.exception.JRScheduleException a2) {
    }

    public static Object error(int a0, String a1, java.io.IOException a2) {
        return null;
    }

    public static void error(int a0, Throwable a1) {
    }

    public static void error(int a0, jet.dataengine.api.expression.ConditionException a1) {
    }

    public static Object error(int a0, jet.rptservice.api.exception.JRScheduleException a1) {
        return null;
    }

    public static Object indent(String a0) {
        return null;
    }

    public static boolean isAd() {
        return false;
    }

    public static boolean isError(int a0) {
        return false;
    }

    public static boolean isTrace(int a0) {
        return false;
    }

    public static void print(Exception a0) {
    }

    public static Object print(String a0) {
        return null;
    }

    public static Object trace(int a0, int a1) {
        return null;
    }

    public static Object trace(int a0, int a1, String a2) {
        return null;
    }

    public static void trace(int a0, int a1, String[] a2) {
    }

    public static Object trace(int a0, String a1) {
        return null;
    }

    public void write(String a0) {
    }
}
