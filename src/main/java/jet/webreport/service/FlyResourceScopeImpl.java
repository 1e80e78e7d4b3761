package jet.webreport.service;

/** FlyResourceScopeImpl of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLService.java). */
public class FlyResourceScopeImpl {

    public void setBLName(Object a0) {
    }

    public void setBLName(String a0) {
    }

    public void setKeyword(Object a0) {
    }

    public void setReportName(Object a0) {
    }

    public void setReportName(String a0) {
    }

    public void setResourceType(int a0) {
    }
}
