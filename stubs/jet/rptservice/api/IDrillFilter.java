package jet.rptservice.api;

/** Stand-in for the host interface jet.rptservice.api.IDrillFilter: one drill filter set on a component (a column and its value). */
public interface IDrillFilter {

    /** Returns the column filtered on. */
    String getColumnName();

    /** Returns the value the column is kept at. */
    Object getValue();
}
