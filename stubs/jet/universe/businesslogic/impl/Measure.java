package jet.universe.businesslogic.impl;

import jet.universe.businesslogic.BLDupleNameException;
import jet.universe.businesslogic.MeasureInfo;

/** Stand-in for the host class jet.universe.businesslogic.impl.Measure: a measure of a business logic, an aggregated field. */
public class Measure extends DataElement implements MeasureInfo {

    /** Aggregate function names; the index of a name is its function code. */
    public static final String[] AGG_FUNCTION_NAMES = {"Sum", "Count", "Average", "Maximum", "Minimum", "DistinctCount"};

    private int aggFunction;

    /** Returns the measure element type 5. */
    public int getElementType() {
        return TYPE_MEASURE;
    }

    /** Returns the aggregate function code. */
    public int getAggFunction() {
        return aggFunction;
    }

    /** Sets the aggregate function code. */
    public void setAggFunction(int aggFunction) {
        this.aggFunction = aggFunction;
    }

    /** Sets the aggregate function by name (case ignored); an unknown name leaves the code unchanged. */
    public void setAggFunction(String functionName) {
        for (int i = 0; i < AGG_FUNCTION_NAMES.length; i++) {
            if (AGG_FUNCTION_NAMES[i].equalsIgnoreCase(functionName)) {
                aggFunction = i;
            }
        }
    }

    /** Adds a detail under this measure. */
    public void addInfo(DetailInfo detail) throws BLDupleNameException {
        addChild(detail);
    }
}
