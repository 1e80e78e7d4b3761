package jet.formula;

/** Stand-in for the host class jet.formula.Functions: the special grouping functions that fit a SQL type. */
public class Functions {

    /** Returns the special function kinds for the SQL type: 1 string, 2 date/time, 4 number, and 3 (value change) for every type. */
    public static int[] getSpecFuncForType(int sqlType) {
        if (SumaryFuncs.isText(sqlType)) {
            return new int[] {1, 3};
        }
        if (SumaryFuncs.isDate(sqlType)) {
            return new int[] {2, 3};
        }
        if (SumaryFuncs.isNumber(sqlType)) {
            return new int[] {4, 3};
        }
        return new int[] {3};
    }
}
