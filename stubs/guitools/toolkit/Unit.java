package guitools.toolkit;

/** Stand-in for the host class guitools.toolkit.Unit: conversions between report units (1/1440 inch), inches, centimetres and pixels. */
public class Unit {

    /** Report units in one inch. */
    public static final int UNITS_PER_INCH = 1440;

    /** Screen resolution (pixels per inch) used when none is given. */
    public static final int DEFAULT_RESOLUTION = 96;

    /** Converts inches to report units. */
    public static int convertInchToUnit(double inches) {
        return (int) Math.round(inches * UNITS_PER_INCH);
    }

    /** Converts centimetres to report units. */
    public static int convertCentimeterToUnit(double centimeters) {
        return convertInchToUnit(centimeters / 2.54);
    }

    /** Converts report units to inches. */
    public static double convertUnitToInch(int units) {
        return (double) units / UNITS_PER_INCH;
    }

    /** Converts report units to centimetres. */
    public static double convertUnitToCentimeter(int units) {
        return convertUnitToInch(units) * 2.54;
    }

    /** Converts pixels at the default resolution to inches. */
    public static double convertPixelToInch(int pixels) {
        return (double) pixels / DEFAULT_RESOLUTION;
    }

    /** Converts pixels at the default resolution to report units. */
    public static int convertPixelToUnit(int pixels) {
        return convertPixelToUnit(pixels, DEFAULT_RESOLUTION);
    }

    /** Converts pixels at the given resolution to report units. */
    public static int convertPixelToUnit(int pixels, int resolution) {
        return (int) Math.round((double) pixels * UNITS_PER_INCH / resolution);
    }

    /** Converts report units to pixels at the default resolution. */
    public static int convertUnitToPixel(int units) {
        return convertUnitToPixel(units, DEFAULT_RESOLUTION);
    }

    /** Converts report units to pixels at the given resolution. */
    public static int convertUnitToPixel(int units, int resolution) {
        return (int) Math.round((double) units * resolution / UNITS_PER_INCH);
    }
}
