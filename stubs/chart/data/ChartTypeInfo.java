package chart.data;

/** Stand-in for the host class chart.data.ChartTypeInfo (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/PropertyInfoImpl.java). */
public class ChartTypeInfo {

    public static Object[] BUILTINTYPES;

    public static int getPrimType(int a0) {
        return 0;
    }

    public static int getPrimType(Object a0) {
        return 0;
    }

    public static int getSubType(int a0) {
        return 0;
    }
}
