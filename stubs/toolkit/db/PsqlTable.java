package toolkit.db;

/** Stand-in for the host class toolkit.db.PsqlTable (called from jet/api/CatalogAPI.java). */
public class PsqlTable {

    public boolean gotPFK;

    public PsqlTable() {
    }

    public PsqlTable(String a0, String a1, String a2, String a3) {
    }

    public toolkit.db.PsqlColumn getColumnByName(Object a0) {
        return null;
    }

    public toolkit.db.PsqlColumn getColumnByName(String a0) {
        return null;
    }

    public java.util.Vector getFKeys() {
        return null;
    }

    public Object getMappingName() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getOwner() {
        return null;
    }

    public java.util.Vector getPKeyCols() {
        return null;
    }

    public String getQualifier() {
        return null;
    }

    public String getShowName(boolean a0) {
        return null;
    }

    public static toolkit.db.PsqlTable getTableByName(java.util.Vector a0, String a1, String a2, String a3, boolean a4) {
        return null;
    }

    public static toolkit.db.PsqlTable getTableByWitchName(java.util.Vector a0, Object a1, boolean a2) {
        return null;
    }

    public static toolkit.db.PsqlTable getTableByWitchName(java.util.Vector a0, String a1, boolean a2) {
        return null;
    }

    public boolean isAlias() {
        return false;
    }

    public boolean isSynonym() {
        return false;
    }

    public boolean isSystemTable() {
        return false;
    }

    public boolean isTable() {
        return false;
    }

    public boolean isView() {
        return false;
    }
}
