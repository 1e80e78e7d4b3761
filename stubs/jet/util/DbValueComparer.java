package jet.util;

/** Stand-in for the host class jet.util.DbValueComparer (called from jet/web/dhtml/RptToolkit.java). */
public class DbValueComparer {

    public boolean getValue() {
        return false;
    }
}
