package jet.web.dhtml;

import java.util.HashSet;
import java.util.Set;

/** Options of the DHTML service: which action ops are restricted (throttled through the action gate). */
public class DProperty {

    /** Ops of the restricted actions. */
    private final Set restricted = new HashSet();

    /** Marks an action op as restricted or not. */
    public void setRestrictAction(int act, boolean restrict) {
        if (restrict)
            restricted.add(Integer.valueOf(act));
        else
            restricted.remove(Integer.valueOf(act));
    }

    /** Tells whether the action op is restricted. */
    public boolean isRestrictAction(int act) {
        return restricted.contains(Integer.valueOf(act));
    }
}
