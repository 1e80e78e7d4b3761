package jet.universe.summary;

/** Stand-in for the host class jet.universe.summary.JetUSpecFuncString (called from jet/api/CatalogAPI.java). */
public class JetUSpecFuncString {

    public Object getCaseSensitive() {
        return null;
    }

    public Object getConvertGroupName() {
        return null;
    }

    public Object getDirection() {
        return null;
    }

    public void setCaseSensitive(Object a0) {
    }

    public void setConvertGroupName(Object a0) {
    }

    public void setDirection(Object a0) {
    }
}
