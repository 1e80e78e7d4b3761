package jet.api;

import java.util.Vector;

/** A table of a query and the names of its columns. */
public class TableInfo {

    private String tableName;
    private Vector columns;

    /** Creates the table info, with room for capacity columns. */
    public TableInfo(String tableName, int capacity) {
        this.tableName = tableName;
        // Capacity only presizes the vector, so more columns can still be added.
        this.columns = new Vector(capacity);
    }

    /** Appends a column name. */
    public void add(String column) {
        columns.addElement(column);
    }

    /** @return The table name. */
    public String getTableName() {
        return tableName;
    }

    /** @return The column names in order. */
    public String[] getColumns() {
        String[] result = new String[columns.size()];
        // Copies into a new array, so changes to the result do not reach the table.
        columns.copyInto(result);
        return result;
    }
}
