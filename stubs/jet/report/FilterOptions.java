package jet.report;

/** Stand-in for the host class jet.report.FilterOptions (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class FilterOptions {

    public jet.util.IntVector getSelectedItems() {
        return null;
    }

    public boolean isSelected(int a0) {
        return false;
    }
}
