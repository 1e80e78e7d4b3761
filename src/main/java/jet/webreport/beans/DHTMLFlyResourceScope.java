package jet.webreport.beans;

/** DHTMLFlyResourceScope of the project (called from jet/web/dhtml/DHTMLService.java). */
public class DHTMLFlyResourceScope {

    public Object getBLName() {
        return null;
    }

    public Object getKeyword() {
        return null;
    }

    public Object getReportName() {
        return null;
    }
}
