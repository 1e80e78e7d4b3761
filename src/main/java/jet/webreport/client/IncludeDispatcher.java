package jet.webreport.client;

/** IncludeDispatcher of the project (called from jet/web/dhtml/taglib/TagLibBase.java). */
public class IncludeDispatcher {

    public void include(javax.servlet.http.HttpServletRequest a0, javax.servlet.http.HttpServletResponse a1) {
    }
}
