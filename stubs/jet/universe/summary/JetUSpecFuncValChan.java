package jet.universe.summary;

/** Stand-in for the host class jet.universe.summary.JetUSpecFuncValChan (called from jet/api/CatalogAPI.java). */
public class JetUSpecFuncValChan {

    public Object getIncrease() {
        return null;
    }

    public void setIncrease(Object a0) {
    }
}
