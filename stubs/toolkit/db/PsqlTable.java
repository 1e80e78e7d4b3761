package toolkit.db;

import java.util.Vector;

/** Stand-in for the host class toolkit.db.PsqlTable: a database table of a query, with its columns and keys. */
public class PsqlTable implements java.io.Serializable {

    /** Whether the primary and foreign keys have been read. */
    public boolean gotPFK;
    private String qualifier;
    private String owner;
    private String name;
    private String type;
    private String mappingName;
    private final Vector columns = new Vector();
    private final Vector pkeyCols = new Vector();
    private final Vector fkeys = new Vector();

    /** Creates a table with qualifier (catalog), owner (schema), name and JDBC table type. */
    public PsqlTable(String qualifier, String owner, String name, String type) {
        this.qualifier = qualifier;
        this.owner = owner;
        this.name = name;
        this.type = type;
        this.mappingName = name;
    }

    /** Returns the column of that name (case ignored), or null. */
    public PsqlColumn getColumnByName(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            PsqlColumn col = (PsqlColumn) columns.get(i);
            if (col.getName() != null && col.getName().equalsIgnoreCase(columnName)) {
                return col;
            }
        }
        return null;
    }

    /** Returns the foreign keys (PsqlFKey). */
    public Vector getFKeys() {
        return fkeys;
    }

    /** Returns the primary key columns (PsqlKeyCol). */
    public Vector getPKeyCols() {
        return pkeyCols;
    }

    /** Returns the mapping name (the table name in the catalog). */
    public String getMappingName() {
        return mappingName;
    }

    /** Sets the mapping name. */
    public void setMappingName(String mappingName) {
        this.mappingName = mappingName;
    }

    /** Returns the table name. */
    public String getName() {
        return name;
    }

    /** Returns the owner (schema). */
    public String getOwner() {
        return owner;
    }

    /** Returns the qualifier (catalog). */
    public String getQualifier() {
        return qualifier;
    }

    /** Returns the name as shown: owner.name when withOwner and an owner is set, else the name. */
    public String getShowName(boolean withOwner) {
        return withOwner && owner != null && owner.length() > 0 ? owner + "." + name : name;
    }

    /** Returns whether the JDBC table type is TABLE (BASE TABLE in SQL-standard drivers). */
    public boolean isTable() {
        return "TABLE".equalsIgnoreCase(type) || "BASE TABLE".equalsIgnoreCase(type);
    }

    /** Returns whether the JDBC table type is VIEW. */
    public boolean isView() {
        return "VIEW".equalsIgnoreCase(type);
    }

    /** Returns whether the JDBC table type is SYNONYM. */
    public boolean isSynonym() {
        return "SYNONYM".equalsIgnoreCase(type);
    }

    /** Returns whether the JDBC table type is ALIAS. */
    public boolean isAlias() {
        return "ALIAS".equalsIgnoreCase(type);
    }

    /** Returns whether the JDBC table type names a system table or view, or the table lies in the standard INFORMATION_SCHEMA. */
    public boolean isSystemTable() {
        return type != null && type.toUpperCase().indexOf("SYSTEM") >= 0 || "INFORMATION_SCHEMA".equalsIgnoreCase(owner);
    }

    /** Finds a table by qualifier, owner and name (exact case when caseSensitive); null parts match anything. */
    public static PsqlTable getTableByName(Vector tables, String qualifier, String owner, String name, boolean caseSensitive) {
        for (int i = 0; tables != null && i < tables.size(); i++) {
            PsqlTable t = (PsqlTable) tables.get(i);
            if (same(t.qualifier, qualifier, caseSensitive) && same(t.owner, owner, caseSensitive) && same(t.name, name, caseSensitive)) {
                return t;
            }
        }
        return null;
    }

    /** Finds a table by mapping name (byMappingName) or by table name, case ignored. */
    public static PsqlTable getTableByWitchName(Vector tables, String tableName, boolean byMappingName) {
        for (int i = 0; tables != null && i < tables.size(); i++) {
            PsqlTable t = (PsqlTable) tables.get(i);
            String key = byMappingName ? t.getMappingName() : t.getName();
            if (key != null && key.equalsIgnoreCase(tableName)) {
                return t;
            }
        }
        return null;
    }

    /** Compares two name parts; a null wanted part matches anything. */
    private static boolean same(String have, String want, boolean caseSensitive) {
        if (want == null) {
            return true;
        }
        return caseSensitive ? want.equals(have) : want.equalsIgnoreCase(have);
    }
}
