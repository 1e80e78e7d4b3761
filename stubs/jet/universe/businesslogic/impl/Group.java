package jet.universe.businesslogic.impl;

import jet.universe.businesslogic.BLDupleNameException;
import jet.universe.businesslogic.DTInformation;

/** Stand-in for the host class jet.universe.businesslogic.impl.Group: a group of a business view (a dimension kind). */
public class Group extends Dimension {

    /** Adds a business view detail under this group. */
    public void addDTInfo(DTInformation detail) throws BLDupleNameException {
        addChild((BLParent) detail);
    }
}
