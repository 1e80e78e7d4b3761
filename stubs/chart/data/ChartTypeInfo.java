package chart.data;

/** Stand-in for the host class chart.data.ChartTypeInfo: the built-in chart types. A type code is primary type * 100 + sub type. */
public class ChartTypeInfo {

    /** The type codes of each primary type, by primary type index (the rows of jet.webreport.service.ChartTypeInfoImpl's names: bar, bench, pie, line, area, stock, radar, scatter, bubble). */
    public static final int[][] BUILTINTYPES = {
        {0, 1, 2}, {100}, {200, 201}, {300, 301}, {400, 401}, {500}, {600}, {700}, {800}
    };

    /** Returns the primary type index of a type code. */
    public static int getPrimType(int type) {
        return type / 100;
    }

    /** Returns the sub type of a type code. */
    public static int getSubType(int type) {
        return type % 100;
    }
}
