package jet.web.dhtml;

import java.sql.Types;
import java.util.Locale;

import jet.connect.DbValue;
import jet.util.DbValueFormat;

/** Value helpers of the viewer: data type codes, value formats and value text. */
public class DataTools {

    /** Returns the value as text by the format, or as plain text when there is no format; null for a null value. */
    public static String format(DbValueFormat format, DbValue value, String encoding) {
        // With no format, the value falls back to plain text.
        return format == null ? parseValueToString(value, encoding) : format.format(value);
    }

    /** Returns the code of an SQL type (an Integer): 'n' number, 's' text, 'd' date, 't' time, 'm' timestamp, 'b' boolean, 'u' unknown. */
    public static char getDataType(Object sqlType) {
        // Null or a non-Integer gives 'u'.
        if (!(sqlType instanceof Integer))
            return 'u';
        switch (((Integer) sqlType).intValue()) {
            case Types.BIGINT: case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT:
            // Exact and approximate numeric types all map to 'n'.
            case Types.DECIMAL: case Types.NUMERIC: case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
                return 'n';
            case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR:
            case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR:
                return 's';
            case Types.DATE:
                return 'd';
            case Types.TIME:
                return 't';
            case Types.TIMESTAMP:
                return 'm';
            // BIT counts as boolean, as in isBooleanSQLType.
            case Types.BIT: case Types.BOOLEAN:
                return 'b';
            default:
                return 'u';
        }
    }

    /** Tells whether the SQL type holds true/false values (BIT or BOOLEAN). */
    public static boolean isBooleanSQLType(int sqlType) {
        return sqlType == Types.BIT || sqlType == Types.BOOLEAN;
    }

    /** Returns a format of the pattern for the locale (the value's own type picks date or number use), or null for no pattern. */
    public static DbValueFormat makeDbValueFormat(int sqlType, String pattern, Locale locale) {
        // An empty pattern counts as no pattern.
        return pattern == null || pattern.length() == 0 ? null : new DbValueFormat(pattern, locale);
    }

    /** Returns the value as text, or null for a null value. */
    public static String parseValueToString(DbValue value, Object encoding) {
        // A DbValue flagged null gives null, not the text "null".
        return value == null || value.isNull() ? null : String.valueOf(value.getValue());
    }
}
