package jet.web.dhtml.pro;

/** E of the project (called from jet/web/dhtml/DHTMLActLogic.java). */
public class E {

    public static void L(String a0) {
    }
}
