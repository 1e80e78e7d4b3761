package jet.universe.businesslogic;

/** Stand-in for the host interface jet.universe.businesslogic.DimensionInfo: a dimension of a business logic. */
public interface DimensionInfo extends BLNode, BLContainer {
}
