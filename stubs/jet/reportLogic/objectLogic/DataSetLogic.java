package jet.reportLogic.objectLogic;

import jet.reportset.DataSet;
import jet.universe.businesslogic.BLNode;

/** Stand-in for the data-set logic of the host (jet.reportLogic.objectLogic): resolves elements of a data set's business view. */
public class DataSetLogic {

    /** The element names of each data set's business view, as the engine gave them. */
    private final java.util.Map elements = new java.util.WeakHashMap();

    /** Sets the element names of a data set's business view. */
    public void setElements(DataSet dataSet, java.util.List names) {
        elements.put(dataSet, names);
    }

    /** Returns the detail element of the given name in the data set's business view (the view the data set names), or null when the view has none. */
    public BLNode getRefDataElement(DataSet dataSet, String name) {
        java.util.List names = (java.util.List) elements.get(dataSet);
        if (names == null || dataSet.getBlName() == null || !names.contains(name))
            return null;
        try {
            jet.universe.businesslogic.impl.BusinessView view = new jet.universe.businesslogic.impl.BusinessView(dataSet.getBlName(), null);
            jet.universe.businesslogic.impl.Detail detail = new jet.universe.businesslogic.impl.Detail();
            detail.setName(name);
            view.add(detail);
            return detail;
        } catch (jet.universe.businesslogic.BLIlegalNameException e) {
            return null;
        }
    }
}
