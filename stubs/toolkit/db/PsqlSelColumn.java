package toolkit.db;

/** Stand-in for the host class toolkit.db.PsqlSelColumn (called from jet/api/CatalogAPI.java). */
public class PsqlSelColumn {

    public Object isTypeSet;

    public java.util.Vector vConditions;

    public PsqlSelColumn() {
    }

    public PsqlSelColumn(Object a0, String a1, int a2, String a3, int a4, int a5, int a6, int a7, int a8, String a9) {
    }

    public java.util.Vector getConditionsVector() {
        return null;
    }

    public String getName() {
        return null;
    }

    public static toolkit.db.PsqlSelColumn getSelColByName(java.util.Vector a0, Object a1, boolean a2) {
        return null;
    }

    public static toolkit.db.PsqlSelColumn getSelColByName(java.util.Vector a0, String a1, boolean a2) {
        return null;
    }

    public String getTableName() {
        return null;
    }

    public boolean isCompCol() {
        return false;
    }

    public void setCompCol(boolean a0) {
    }

    public void setExpressionOfCompCol(String a0) {
    }

    public void setMappingName(String a0) {
    }

    public void setName(String a0) {
    }
}
