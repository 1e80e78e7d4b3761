package jet.universe.businesslogic;

/** Stand-in for the host interface jet.universe.businesslogic.DetailInformation: a detail of a business logic. */
public interface DetailInformation extends BLNode {
}
