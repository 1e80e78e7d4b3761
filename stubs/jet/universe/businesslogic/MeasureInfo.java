package jet.universe.businesslogic;

/** Stand-in for the host interface jet.universe.businesslogic.MeasureInfo: a measure of a business logic. */
public interface MeasureInfo extends BLNode, BLContainer {

    /** Adds a detail under the measure; a child of the same name already there is refused. */
    void addInfo(jet.universe.businesslogic.impl.DetailInfo detail) throws BLDupleNameException;

    /** Returns the aggregate function code of the measure. */
    int getAggFunction();
}
