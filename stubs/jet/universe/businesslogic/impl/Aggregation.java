package jet.universe.businesslogic.impl;

import jet.universe.businesslogic.BLDupleNameException;
import jet.universe.businesslogic.DTInformation;

/** Stand-in for the host class jet.universe.businesslogic.impl.Aggregation: an aggregation of a business view (a measure kind). */
public class Aggregation extends Measure {

    /** Adds a business view detail under this aggregation. */
    public void addDTInfo(DTInformation detail) throws BLDupleNameException {
        addChild((BLParent) detail);
    }
}
