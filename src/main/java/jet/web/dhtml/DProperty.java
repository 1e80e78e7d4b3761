package jet.web.dhtml;

import java.util.HashSet;
import java.util.Set;

/** Options of the DHTML service: which action ops are restricted (throttled through the action gate). */
public class DProperty {

    /** Ops of the restricted actions. */
    private final Set restricted = new HashSet();

    /** Tells whether the action op is restricted. */
    public boolean isRestrictAction(int act) {
        // The op is boxed so contains() compares it by equals with the Integer elements of the
        // set.
        return restricted.contains(Integer.valueOf(act));
    }
}
