package jet.universe;

/** Stand-in for the host class jet.universe.JetUSummary (called from jet/api/CatalogAPI.java). */
public class JetUSummary {

    public java.util.List desc;

    public java.util.List fldName;

    public java.util.List function;

    public java.util.List groupbyFld;

    public java.util.List name;

    public void add(jet.universe.summary.JetUSpecFuncInfo a0) {
    }

    public java.util.Vector getChildren() {
        return null;
    }

    public jet.universe.JetUDatabase getDatabase() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public void setFieldName(String a0) {
    }

    public void setFunction(String a0) {
    }

    public void setGroupByFld(String a0) {
    }

    public void setResourceName(String a0) {
    }
}
