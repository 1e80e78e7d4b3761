package jet.util;

import java.util.Vector;

/** Stand-in for the host interface jet.util.Containable: a node of a built page that holds child objects. */
public interface Containable {

    /** Returns the child objects held by this node. */
    Vector getChildren();
}
