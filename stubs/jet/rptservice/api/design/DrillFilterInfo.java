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

    /** Creates the information of one filter per value, all on the column. */
    DrillFilterInfo(final String column, java.util.List values) {
        this(new IDrillFilter[values.size()]);
        for (int i = 0; i < drillFilters.length; i++) {
            final Object value = values.get(i);
            drillFilters[i] = new IDrillFilter() {
                public String getColumnName() {
                    return column;
                }

                public Object getValue() {
                    return value;
                }
            };
        }
    }

    /** Returns the filters. */
    public IDrillFilter[] getDrillFilters() {
        return drillFilters;
    }
}
