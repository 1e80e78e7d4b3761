package jet.formula;

/** Stand-in for the host class jet.formula.SumaryFuncs (called from jet/api/CatalogAPI.java). */
public class SumaryFuncs {

    public static boolean justify(String a0, int a1) {
        return false;
    }
}
