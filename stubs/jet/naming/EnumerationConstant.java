package jet.naming;

/** Stand-in for the host class jet.naming.EnumerationConstant: names of enumerated property values. */
public class EnumerationConstant {

    /** Border style names, indexed by border style code. */
    public static final String[] BORDERSTYLE_STR_NAMES = {"None", "Thin", "Medium", "Thick", "Dashed", "Dotted", "Double"};
}
