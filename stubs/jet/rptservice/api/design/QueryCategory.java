package jet.rptservice.api.design;

/** Stand-in for the host class jet.rptservice.api.design.QueryCategory (called from jet/web/dhtml/RptToolkit.java). */
public class QueryCategory {

    public boolean isHDS() {
        return false;
    }
}
