package jet.universe.businesslogic.impl;

import jet.universe.businesslogic.BLDupleNameException;
import jet.universe.businesslogic.DimensionInfo;

/** Stand-in for the host class jet.universe.businesslogic.impl.Dimension: a dimension of a business logic, holding details. */
public class Dimension extends DataElement implements DimensionInfo {

    /** Returns the dimension element type 4. */
    public int getElementType() {
        return TYPE_DIMENSION;
    }

    /** Adds a detail under this dimension. */
    public void addInfo(DetailInfo detail) throws BLDupleNameException {
        addChild(detail);
    }
}
