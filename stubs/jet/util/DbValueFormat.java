package jet.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jet.connect.DbValue;

/** Stand-in for the host class jet.util.DbValueFormat: formats values with a pattern for a locale. */
public class DbValueFormat {

    /** The pattern, or null for plain text. */
    private final String pattern;

    /** The locale. */
    private final Locale locale;

    /** Creates a format of the given pattern (a date or a number pattern) for a locale. */
    public DbValueFormat(String pattern, Locale locale) {
        this.pattern = pattern;
        this.locale = locale == null ? Locale.getDefault() : locale;
    }

    /** Formats a value: dates and numbers by the pattern, anything else as text; null for a null value. */
    public String format(DbValue value) {
        if (value == null || value.isNull()) {
            return null;
        }
        Object object = value.getValue();
        if (pattern != null && pattern.length() > 0) {
            if (object instanceof Date) {
                return new SimpleDateFormat(pattern, locale).format((Date) object);
            }
            if (object instanceof Number) {
                return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(locale)).format(object);
            }
        }
        return String.valueOf(object);
    }
}
