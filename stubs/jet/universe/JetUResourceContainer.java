package jet.universe;

/** Stand-in for the host class jet.universe.JetUResourceContainer (called from jet/api/CatalogAPI.java). */
public class JetUResourceContainer {

    public void add(jet.universe.businesslogic.impl.BusinessLogic a0) {
    }

    public void add(jet.universe.businesslogic.impl.BusinessView a0) {
    }

    public String getQualifyName() {
        return null;
    }
}
