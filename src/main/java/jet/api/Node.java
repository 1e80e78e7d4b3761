package jet.api;

/** One step of the depth-limited handle walk of API.getHandles: a handle and the depth left below it. */
class Node {

    /** Remaining depth of the walk below this handle. */
    int I;

    /** Handle of the object this step visits. */
    String Z;

    /** Creates a step for handle with depth levels left. */
    Node(String handle, int depth) {
        Z = handle;
        I = depth;
    }
}
