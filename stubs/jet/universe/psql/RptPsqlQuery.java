package jet.universe.psql;

/** Stand-in for the host class jet.universe.psql.RptPsqlQuery (called from jet/api/CatalogAPI.java). */
public class RptPsqlQuery {

    public Object bShowMappingName;

    public java.util.Vector vSCGrps;

    public java.util.Vector vSelCols;

    public void addPsqlTable(toolkit.db.PsqlTable a0) {
    }

    public toolkit.db.PsqlSelColumn addUFieldByName(String a0) {
        return null;
    }

    public boolean canRemove(toolkit.db.PsqlSelColumn a0) {
        return false;
    }

    public static java.util.Vector convertExpression2Vector(java.util.Vector a0) {
        return null;
    }

    public java.util.Vector getAndExpressionVector() {
        return null;
    }

    public Object getCopy() {
        return null;
    }

    public java.util.Vector getPsqlJoinsVector() {
        return null;
    }

    public java.util.Vector getPsqlTables() {
        return null;
    }

    public java.util.Vector getPsqlTablesVector() {
        return null;
    }

    public java.util.Vector getSearchConditionGroups() {
        return null;
    }

    public java.util.Vector getSelColsVector() {
        return null;
    }

    public Object getUConnection() {
        return null;
    }

    public java.util.Vector getUnionVector() {
        return null;
    }

    public void initialPsqlTables(java.util.Vector a0) {
    }

    public boolean isDistinct() {
        return false;
    }

    public boolean removePsqlTable(toolkit.db.PsqlTable a0) {
        return false;
    }

    public void removeQueryField(toolkit.db.PsqlSelColumn a0) {
    }

    public void resolveAll(jet.webreport.util.FileUtil a0) {
    }

    public static Object scGroup2scExpression(java.util.Vector a0) {
        return null;
    }

    public void setDistinct(boolean a0) {
    }

    public void setMappingName(String a0) {
    }

    public void setPsqlJoinsVector(java.util.Vector a0) {
    }

    public void setResolved(boolean a0) {
    }

    public void setSearchConditionGroups(Object a0) {
    }

    public void setShowMappingName(boolean a0) {
    }

    public void setUConnection(jet.universe.JetUConnection a0) {
    }

    public Object setUConnection(jet.universe.JetUJDBCConnection a0) {
        return null;
    }

    public void setUniverse(jet.universe.JetUUniverse a0, String a1) {
    }

    public void setUniverse(jet.webreport.util.FileUtil a0, String a1) {
    }
}
