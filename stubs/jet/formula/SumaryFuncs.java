package jet.formula;

import java.sql.Types;

/** Stand-in for the host class jet.formula.SumaryFuncs: which aggregate functions apply to which SQL types. */
public class SumaryFuncs {

    /** Returns whether the aggregate function (COUNT, SUM, AVERAGE, MAXIMUM, ...) applies to a column of the SQL type. */
    public static boolean justify(String function, int sqlType) {
        if ("COUNT".equalsIgnoreCase(function)) {
            return true;
        }
        if ("MAXIMUM".equalsIgnoreCase(function) || "MINIMUM".equalsIgnoreCase(function)) {
            return isNumber(sqlType) || isText(sqlType) || isDate(sqlType);
        }
        return isNumber(sqlType);
    }

    /** Returns whether the SQL type is numeric. */
    static boolean isNumber(int t) {
        return t == Types.TINYINT || t == Types.SMALLINT || t == Types.INTEGER || t == Types.BIGINT || t == Types.FLOAT
                || t == Types.REAL || t == Types.DOUBLE || t == Types.NUMERIC || t == Types.DECIMAL;
    }

    /** Returns whether the SQL type is text. */
    static boolean isText(int t) {
        return t == Types.CHAR || t == Types.VARCHAR || t == Types.LONGVARCHAR;
    }

    /** Returns whether the SQL type is a date or time. */
    static boolean isDate(int t) {
        return t == Types.DATE || t == Types.TIME || t == Types.TIMESTAMP;
    }
}
