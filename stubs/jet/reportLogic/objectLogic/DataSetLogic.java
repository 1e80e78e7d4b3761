package jet.reportLogic.objectLogic;

import jet.reportset.DataSet;
import jet.universe.businesslogic.BLNode;

/** Stand-in for the data-set logic of the host (jet.reportLogic.objectLogic): resolves elements of a data set's business view. */
public class DataSetLogic {

    /** Returns the business view element of the given name in the data set; the stand-in holds no business views, so null. */
    public BLNode getRefDataElement(DataSet dataSet, String name) {
        return null;
    }
}
