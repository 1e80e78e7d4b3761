package jet.web.dhtml;

/** ErrorExceptions of the project (called from jet/web/dhtml/DHTMLService.java). */
public class ErrorExceptions {

    public static Object get(String a0) {
        return null;
    }

    public static void put(String a0, Throwable a1) {
    }

    public static Object remove(String a0) {
        return null;
    }
}
