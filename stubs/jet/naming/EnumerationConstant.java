package jet.naming;

/** Stand-in for the host class jet.naming.EnumerationConstant (called from jet/web/dhtml/DHTMLActLogic.java). */
public class EnumerationConstant {

    public static String[] BORDERSTYLE_STR_NAMES;
}
