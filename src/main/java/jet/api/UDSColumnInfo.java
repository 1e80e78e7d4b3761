package jet.api;

import java.util.Vector;

/** Column definitions of a user data source, so that it can be inserted without loading its class. */
public class UDSColumnInfo {

    /** Column descriptions (toolkit.db.ColumnInfo), in column order. */
    private Vector columns;

    /** Creates the info over the given column descriptions. */
    public UDSColumnInfo(Vector columns) {
        // The vector is kept, not copied, so later changes to it show through getColumns.
        this.columns = columns;
    }

    /** @return The column descriptions, or null when none were given. */
    Vector getColumns() {
        return columns;
    }
}
