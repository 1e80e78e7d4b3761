package jet;

/** Stand-in for the host class jet.JResource (called from jet/api/API.java). */
public class JResource {

    public static String getMessage(String a0) {
        return null;
    }

    public static Object getMessage(String a0, Object[] a1) {
        return null;
    }

    public static String getMessage(String a0, String a1) {
        return null;
    }

    public static String getMessage(String a0, String[] a1) {
        return null;
    }
}
