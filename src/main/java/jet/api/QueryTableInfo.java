package jet.api;

import java.util.Vector;

/** The tables of a query with their columns, in the order the tables were added. */
public class QueryTableInfo {

    private Vector tables;

    /** Creates an empty list with room for capacity tables. */
    public QueryTableInfo(int capacity) {
        // capacity is only the initial size and the Vector grows past it. A negative value throws
        // IllegalArgumentException.
        tables = new Vector(capacity);
    }

    /** Appends a table. */
    public void add(TableInfo table) {
        tables.addElement(table);
    }

    /** @return The table at index. */
    public TableInfo getTableInfo(int index) {
        return (TableInfo) tables.elementAt(index);
    }

    /** @return The number of tables. */
    public int size() {
        return tables.size();
    }

    /** @return The index of the table named tableName, or -1. */
    public int indexOf(String tableName) {
        for (int i = 0; i < tables.size(); i++) {
            String name = ((TableInfo) tables.elementAt(i)).getTableName();
            // Null-aware match: a null tableName finds the first table with no name. Among
            // duplicate names, the first one wins.
            if (name == null ? tableName == null : name.equals(tableName)) {
                return i;
            }
        }
        return -1;
    }
}
