package jet.rptservice.design;

/** Stand-in for the host class jet.rptservice.design.DisplayNameInformation (called from jet/web/dhtml/DisplayNames.java, jet/web/dhtml/PropertyInfoImpl.java). */
public class DisplayNameInformation {

    public java.util.Vector getDisplayNames() {
        return null;
    }

    public boolean isActionLimitedByDisplayName() {
        return false;
    }

    public boolean isAlphabeticOrder() {
        return false;
    }
}
