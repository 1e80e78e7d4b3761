package jet.util;

/** Stand-in for the host class jet.util.DbValueFormat (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DbValueFormat {

    public String format(jet.connect.DbValue a0) {
        return null;
    }
}
