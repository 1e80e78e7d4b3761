package jet.universe.businesslogic;

import jet.universe.businesslogic.impl.Aggregation;
import jet.universe.businesslogic.impl.Category;
import jet.universe.businesslogic.impl.Dimension;
import jet.universe.businesslogic.impl.Group;
import jet.universe.businesslogic.impl.Measure;

/** Stand-in for the host interface jet.universe.businesslogic.CategoryInfo: a folder of a business logic. */
public interface CategoryInfo extends BLNode, BLContainer {

    /** Adds an aggregation; a child of the same name already there is refused. */
    void addAggregation(Aggregation aggregation) throws BLDupleNameException;

    /** Adds a sub-category; a child of the same name already there is refused. */
    void addCategory(Category category) throws BLDupleNameException;

    /** Adds a dimension; a child of the same name already there is refused. */
    void addDimension(Dimension dimension) throws BLDupleNameException;

    /** Adds a business view group; a child of the same name already there is refused. */
    void addGroup(Group group) throws BLDupleNameException;

    /** Adds a measure; a child of the same name already there is refused. */
    void addMeasure(Measure measure) throws BLDupleNameException;
}
