package jet.api;

import java.util.Hashtable;
import java.util.Vector;

/** The fields of a query to build: whole tables, single fields of tables, and formulas. */
public class QueryFieldInfo {

    /** Table name to the Vector of its field names to select. */
    Hashtable tableFields = new Hashtable();

    /** Names of tables whose fields are all selected. */
    Vector tables = new Vector();

    /** Names of formulas to select. */
    Vector formulas = new Vector();

    /** Selects every field of table. */
    public void addTable(String table) {
        // Duplicates are kept; adding a table twice lists it twice.
        tables.addElement(table);
    }

    /** Selects field of table. */
    public void addField(String table, String field) {
        Vector fields = (Vector) tableFields.get(table);
        // The first field of a table creates its list. Later fields, duplicates included, are
        // appended in call order.
        if (fields == null) {
            fields = new Vector();
            tableFields.put(table, fields);
        }
        fields.addElement(field);
    }
}
