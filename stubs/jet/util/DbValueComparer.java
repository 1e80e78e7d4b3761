package jet.util;

import jet.connect.DbValue;

/** Stand-in for the host class jet.util.DbValueComparer: a value wrapped for comparison. */
public class DbValueComparer {

    /** The wrapped value. */
    private final DbValue value;

    /** Wraps a value. */
    public DbValueComparer(DbValue value) {
        this.value = value;
    }

    /** Returns the wrapped value. */
    public DbValue getValue() {
        return value;
    }
}
