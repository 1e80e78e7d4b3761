package jet.universe;

/** Stand-in for the host class jet.universe.JetUFormula (called from jet/api/CatalogAPI.java, jet/web/dhtml/DHTMLAssembler.java). */
public class JetUFormula {

    public java.util.List desc;

    public java.util.List expr;

    public Object formulainfo;

    public java.util.List name;

    public JetUFormula() {
    }

    public JetUFormula(Object a0, Object a1, Object a2) {
    }

    public boolean canSummary() {
        return false;
    }

    public jet.connect.DbColDesc getColDesc() {
        return null;
    }

    public String getExpression() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public boolean isGroupBy() {
        return false;
    }

    public boolean isGroupBy(String a0) {
        return false;
    }

    public void setExpression(Object a0) {
    }

    public void setExpression(String a0) {
    }
}
