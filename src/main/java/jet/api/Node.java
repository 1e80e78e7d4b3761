package jet.api;

/** One step of the depth-limited handle walk of API.getHandles: a handle and the depth left below it. */
class Node {

    /** Remaining depth of the walk below this handle. */
    int depth;

    /** Handle of the object this step visits. */
    String handle;

    /** Creates a step for handle with depth levels left. */
    Node(String handle, int depth) {
        this.handle = handle;
        // Fields are package-private and not final, so jet.api code reads and may change them
        // directly.
        this.depth = depth;
    }
}
