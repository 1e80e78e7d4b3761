package jet.universe.businesslogic;

/** Stand-in for the host interface jet.universe.businesslogic.BLNode: a node of a business logic or business view tree. */
public interface BLNode {

    /** Element type of a category. */
    int TYPE_CATEGORY = 3;
    /** Element type of a dimension or a business view group. */
    int TYPE_DIMENSION = 4;
    /** Element type of a measure or an aggregation. */
    int TYPE_MEASURE = 5;
    /** Element type of a detail. */
    int TYPE_DETAIL = 7;

    /** Returns the dotted path of the node inside its business logic. */
    String getBLQualifyName();

    /** Returns the name shown to users. */
    String getDisplayName();

    /** Returns the kind of node (one of the TYPE_ constants, or another code for roots). */
    int getElementType();

    /** Returns the plain name of the node. */
    String getName();

    /** Returns the dotted path of display names inside the business logic. */
    String getQualifyDisplayName();
}
