package jet.rptservice.api.design;

import java.util.List;

/** Stand-in for the host interface jet.rptservice.api.design.LinkToDetailValueInfo: the object and group values a go-to-detail action starts from. */
public interface LinkToDetailValueInfo {

    /** Returns the instance name of the object clicked. */
    String getObjectName();

    /** Returns the index of the group tree of the object. */
    int getGroupTreeIndex();

    /** Returns the group indexes whose values are passed. */
    List getGroupIndexes();

    /** Returns the values passed, one per group index. */
    List getValues();

    /** Returns the path of group node indexes to the object. */
    int[][] getGroupNodeIndex();
}
