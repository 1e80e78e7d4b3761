package jet.universe.businesslogic.impl;

import jet.universe.businesslogic.DetailInformation;

/** Stand-in for the host class jet.universe.businesslogic.impl.DetailInfo: a detail field of a business logic. */
public class DetailInfo extends DataElement implements DetailInformation {

    /** Returns the detail element type 7. */
    public int getElementType() {
        return TYPE_DETAIL;
    }
}
