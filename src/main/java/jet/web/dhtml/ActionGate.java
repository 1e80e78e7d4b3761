package jet.web.dhtml;

import java.util.LinkedList;

/** Throttle of the restricted actions (sort, filter, alert): at most a fixed number are granted per second. */
public class ActionGate {

    /** Restricted actions granted per second. */
    private int limit = 10;

    /** Times (ms) of the grants within the last second. */
    private final LinkedList grants = new LinkedList();

    /** Tries to take a slot: 0 when granted, 1 when the limit for this second is reached. */
    public synchronized int tryPreemptive() {
        long now = System.currentTimeMillis();
        // Drops grants that are a full second old or older, so only the last 1000 ms count.
        while (!grants.isEmpty() && now - ((Long) grants.getFirst()).longValue() >= 1000L)
            grants.removeFirst();
        // A refused attempt is not recorded, so it does not extend the wait.
        if (grants.size() >= limit)
            return 1;
        grants.addLast(Long.valueOf(now));
        return 0;
    }
}
