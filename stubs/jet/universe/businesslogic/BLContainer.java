package jet.universe.businesslogic;

/** Stand-in for the host interface jet.universe.businesslogic.BLContainer: a business logic node that has children. */
public interface BLContainer {

    /** Returns the child nodes in insertion order. */
    BLNode[] getBLChildren();
}
