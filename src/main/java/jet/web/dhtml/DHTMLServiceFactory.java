package jet.web.dhtml;

/** DHTMLServiceFactory of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/taglib/TagLibBase.java). */
public class DHTMLServiceFactory {

    public static jet.web.dhtml.DHTMLOldService getDHTMLClientService() {
        return null;
    }

    public static jet.web.dhtml.DHTMLClientService getDHTMLClientService(javax.servlet.http.HttpServletRequest a0) {
        return null;
    }
}
