package com.jinfonet.util;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the host class com.jinfonet.util.JDLog: the product's debug log, handed on to
 * java.util.logging (logger "com.jinfonet"). Errors log at SEVERE; trace levels 1-3 at FINE,
 * 4-6 at FINER and higher at FINEST. Message numbers are logged as "#number".
 */
public class JDLog {

    private static final Logger LOG = Logger.getLogger("com.jinfonet");

    /** Indentation depth of each thread's trace blocks. */
    private static final ThreadLocal DEPTH = new ThreadLocal();

    /** Tells whether errors of the level are logged. */
    public static boolean isError(int level) {
        return LOG.isLoggable(Level.SEVERE);
    }

    /** Tells whether traces of the level are logged. */
    public static boolean isTrace(int level) {
        return LOG.isLoggable(traceLevel(level));
    }

    /** Tells whether the most detailed (FINEST) tracing is on. */
    public static boolean isAd() {
        return LOG.isLoggable(Level.FINEST);
    }

    /** Logs an exception as an error. */
    public static void error(int level, Throwable t) {
        LOG.log(Level.SEVERE, indentation() + t, t);
    }

    /** Logs a message number as an error. */
    public static void error(int level, int messageId) {
        LOG.log(Level.SEVERE, indentation() + "#" + messageId);
    }

    /** Logs a message number with a detail (an exception is logged with its stack) as an error. */
    public static void error(int level, int messageId, Object detail) {
        if (detail instanceof Throwable) {
            LOG.log(Level.SEVERE, indentation() + "#" + messageId, (Throwable) detail);
        } else {
            LOG.log(Level.SEVERE, indentation() + "#" + messageId + " " + detail);
        }
    }

    /** Logs a message with an exception as an error. */
    public static void error(int level, String message, Throwable t) {
        LOG.log(Level.SEVERE, indentation() + message, t);
    }

    /** Logs a message number as a trace of the level. */
    public static void trace(int level, int messageId) {
        LOG.log(traceLevel(level), indentation() + "#" + messageId);
    }

    /** Logs a message number with a value as a trace of the level. */
    public static void trace(int level, int messageId, String value) {
        LOG.log(traceLevel(level), indentation() + "#" + messageId + " " + value);
    }

    /** Logs a message number with values as a trace of the level. */
    public static void trace(int level, int messageId, String[] values) {
        LOG.log(traceLevel(level), indentation() + "#" + messageId + " " + Arrays.toString(values));
    }

    /** Logs a text as a trace of the level. */
    public static void trace(int level, String message) {
        LOG.log(traceLevel(level), indentation() + message);
    }

    /** Logs a text at the most detailed level. */
    public static void print(String message) {
        LOG.log(Level.FINEST, indentation() + message);
    }

    /** Logs an exception at the most detailed level. */
    public static void print(Throwable t) {
        LOG.log(Level.FINEST, indentation() + t, t);
    }

    /** Opens a trace block: logs its name and indents the following lines of this thread. */
    public static void indent(String block) {
        LOG.log(Level.FINEST, indentation() + "> " + block);
        DEPTH.set(Integer.valueOf(depth() + 1));
    }

    /** Closes a trace block opened by indent. */
    public static void deIndent(String block) {
        DEPTH.set(Integer.valueOf(Math.max(0, depth() - 1)));
        LOG.log(Level.FINEST, indentation() + "< " + block);
    }

    /** Maps a trace level to a java.util.logging level. */
    private static Level traceLevel(int level) {
        return level <= 3 ? Level.FINE : level <= 6 ? Level.FINER : Level.FINEST;
    }

    /** Returns this thread's indentation depth. */
    private static int depth() {
        Integer depth = (Integer) DEPTH.get();
        return depth == null ? 0 : depth.intValue();
    }

    /** Returns two spaces per open trace block. */
    private static String indentation() {
        StringBuilder spaces = new StringBuilder();
        for (int i = depth(); i > 0; i--) {
            spaces.append("  ");
        }
        return spaces.toString();
    }
}
