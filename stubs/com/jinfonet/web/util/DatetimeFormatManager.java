package com.jinfonet.web.util;

import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Stand-in for the host class com.jinfonet.web.util.DatetimeFormatManager: the default date and time patterns of a locale (called from jet/web/dhtml/ExportRuntimeInfo.java). */
public class DatetimeFormatManager {

    /** Returns the locale's default pattern for a SQL DATE, TIME or TIMESTAMP type (the named pattern set is not held here), else null. */
    public static String getDefaultPattern(String setName, int sqlType, Locale locale) {
        DateFormat format = sqlType == Types.DATE ? DateFormat.getDateInstance(DateFormat.DEFAULT, locale)
                : sqlType == Types.TIME ? DateFormat.getTimeInstance(DateFormat.DEFAULT, locale)
                : sqlType == Types.TIMESTAMP ? DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, locale) : null;
        return format instanceof SimpleDateFormat ? ((SimpleDateFormat) format).toPattern() : null;
    }
}
