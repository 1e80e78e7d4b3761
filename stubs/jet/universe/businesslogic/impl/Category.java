package jet.universe.businesslogic.impl;

import jet.universe.businesslogic.BLDupleNameException;
import jet.universe.businesslogic.CategoryInfo;
import jet.universe.businesslogic.DTInformation;

/** Stand-in for the host class jet.universe.businesslogic.impl.Category: a folder of a business logic holding categories, dimensions, measures and details. */
public class Category extends BLParent implements CategoryInfo {

    /** Returns the category element type 3. */
    public int getElementType() {
        return TYPE_CATEGORY;
    }

    /** Adds an aggregation under this category. */
    public void addAggregation(Aggregation aggregation) throws BLDupleNameException {
        addChild(aggregation);
    }

    /** Adds a sub-category under this category. */
    public void addCategory(Category category) throws BLDupleNameException {
        addChild(category);
    }

    /** Adds a business view detail under this category. */
    public void addDetail(DTInformation detail) throws BLDupleNameException {
        addChild((BLParent) detail);
    }

    /** Adds a detail under this category. */
    public void addDetailInformation(DetailInfo detail) throws BLDupleNameException {
        addChild(detail);
    }

    /** Adds a dimension under this category. */
    public void addDimension(Dimension dimension) throws BLDupleNameException {
        addChild(dimension);
    }

    /** Adds a business view group under this category. */
    public void addGroup(Group group) throws BLDupleNameException {
        addChild(group);
    }

    /** Adds a measure under this category. */
    public void addMeasure(Measure measure) throws BLDupleNameException {
        addChild(measure);
    }
}
