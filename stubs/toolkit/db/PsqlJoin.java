package toolkit.db;

/** Stand-in for the host class toolkit.db.PsqlJoin (called from jet/api/CatalogAPI.java). */
public class PsqlJoin {

    public PsqlJoin() {
    }

    public PsqlJoin(java.util.Vector a0, toolkit.db.PsqlTable a1, toolkit.db.PsqlTable a2, toolkit.db.PsqlColumn a3, toolkit.db.PsqlColumn a4, String a5) {
    }

    public PsqlJoin(java.util.Vector a0, toolkit.db.PsqlTable a1, toolkit.db.PsqlTable a2, toolkit.db.PsqlSelColumn a3, toolkit.db.PsqlSelColumn a4, Object a5) {
    }

    public PsqlJoin(java.util.Vector a0, toolkit.db.PsqlTable a1, toolkit.db.PsqlTable a2, toolkit.db.PsqlSelColumn a3, toolkit.db.PsqlSelColumn a4, String a5) {
    }

    public jet.reportset.DataSet getColumnFrom() {
        return null;
    }

    public jet.reportset.DataSet getColumnTo() {
        return null;
    }

    public String getOperator() {
        return null;
    }

    public Object getOuterJoin() {
        return null;
    }

    public jet.reportset.DataSet getTableFrom() {
        return null;
    }

    public jet.reportset.DataSet getTableTo() {
        return null;
    }

    public Object isSql92() {
        return null;
    }

    public void setOuterJoin(int a0) {
    }

    public void setOuterJoin(Object a0) {
    }

    public void setSql92(boolean a0) {
    }

    public void setSql92(Object a0) {
    }
}
