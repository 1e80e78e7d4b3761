package com.jinfonet.api.datatypes;

/** Stand-in for the host class com.jinfonet.api.datatypes.Types: SQL types of aggregate results. */
public class Types {

    /** Aggregate function code of COUNT. */
    public static final int FUNC_COUNT = 1;
    /** Aggregate function code of DISTINCT COUNT. */
    public static final int FUNC_DISTINCT_COUNT = 5;

    /** Returns the SQL type of the aggregate of a column of the given type: INTEGER for counts, the column type otherwise. */
    public static int getFuncSqlType(int function, int columnType) {
        if (function == FUNC_COUNT || function == FUNC_DISTINCT_COUNT) {
            return java.sql.Types.INTEGER;
        }
        return columnType;
    }
}
