package guitools.toolkit;

/** Stand-in for the host class guitools.toolkit.Unit (called from jet/api/API.java, jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLService.java). */
public class Unit {

    public static Object convertCentimeterToUnit(double a0) {
        return null;
    }

    public static int convertInchToUnit(double a0) {
        return 0;
    }

    public static int convertInchToUnit(float a0) {
        return 0;
    }

    public static double convertPixelToInch(int a0) {
        return 0;
    }

    public static int convertPixelToUnit(int a0) {
        return 0;
    }

    public static int convertPixelToUnit(int a0, int a1) {
        return 0;
    }

    public static double convertUnitToCentimeter(Object a0) {
        return 0;
    }

    public static double convertUnitToInch(Object a0) {
        return 0;
    }

    public static int convertUnitToPixel(int a0) {
        return 0;
    }

    public static int convertUnitToPixel(Object a0, int a1) {
        return 0;
    }
}
