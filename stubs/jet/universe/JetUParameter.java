package jet.universe;

/** Stand-in for the host class jet.universe.JetUParameter (called from jet/api/CatalogAPI.java). */
public class JetUParameter {

    public java.util.List desc;

    public java.util.List name;

    public java.util.List type;

    public JetUParameter() {
    }

    public JetUParameter(String a0, String a1, String a2, String a3, Object a4) {
    }

    public void InitAfterCreate() {
    }

    public void checkParameter(java.util.Locale a0) {
    }

    public Object getDefaultIndex() {
        return null;
    }

    public Object getFormat() {
        return null;
    }

    public java.util.Vector getLimit() {
        return null;
    }

    public Object getOperation() {
        return null;
    }

    public jet.formula.ParamDesc getParamDesc() {
        return null;
    }

    public Object getPrompt() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public String getResourceName() {
        return null;
    }

    public java.util.Vector getValues() {
        return null;
    }

    public void setParameter(jet.formula.ParamDesc a0) {
    }
}
