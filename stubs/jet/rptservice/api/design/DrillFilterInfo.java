package jet.rptservice.api.design;

/** Stand-in for the host class jet.rptservice.api.design.DrillFilterInfo (called from jet/web/dhtml/DHTMLActLogic.java). */
public class DrillFilterInfo {

    public jet.rptservice.api.IDrillFilter[] getDrillFilters() {
        return null;
    }
}
