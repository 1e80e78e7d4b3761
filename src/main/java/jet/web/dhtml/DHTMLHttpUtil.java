package jet.web.dhtml;

/** DHTMLHttpUtil of the project (called from jet/web/dhtml/DHTMLActLogic.java). */
public class DHTMLHttpUtil {

    public static jet.server.jrserver.JRRptServer getHttpRptServer(Object a0) {
        return null;
    }
}
