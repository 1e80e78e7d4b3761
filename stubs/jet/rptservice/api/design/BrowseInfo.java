package jet.rptservice.api.design;

/** Stand-in for the host class jet.rptservice.api.design.BrowseInfo (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class BrowseInfo {

    public int getBranchIndex() {
        return 0;
    }

    public int getGroupIndex() {
        return 0;
    }

    public String getGroupName() {
        return null;
    }

    public int getGroupNo() {
        return 0;
    }

    public int[][] getGroupNodeIndex() {
        return null;
    }

    public jet.connect.DbValue getValue() {
        return null;
    }
}
