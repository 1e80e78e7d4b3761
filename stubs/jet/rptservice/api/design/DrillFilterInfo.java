package jet.rptservice.api.design;

import jet.rptservice.api.IDrillFilter;

/** Stand-in for the host class jet.rptservice.api.design.DrillFilterInfo: the drill filters set on a component. */
public class DrillFilterInfo {

    /** The filters, outermost first. */
    private final IDrillFilter[] drillFilters;

    /** Creates the information. */
    public DrillFilterInfo(IDrillFilter[] drillFilters) {
        this.drillFilters = drillFilters == null ? new IDrillFilter[0] : drillFilters;
    }

    /** Returns the filters. */
    public IDrillFilter[] getDrillFilters() {
        return drillFilters;
    }
}
