package jet.formula;

/** Stand-in for the host class jet.formula.Functions (called from jet/web/dhtml/DHTMLService.java). */
public class Functions {

    public static int[] getSpecFuncForType(int a0) {
        return null;
    }
}
