package jet.universe;

/** Stand-in for the host class jet.universe.ReferenceResource (called from jet/api/CatalogAPI.java). */
public class ReferenceResource {

    public void CreateCatalog(java.util.Vector a0, java.util.Vector a1) {
    }

    public java.util.Vector getCfgDsNames() {
        return null;
    }

    public java.util.Vector getCfgTypes() {
        return null;
    }

    public static jet.universe.ReferenceResource getInstance(jet.universe.JetUUniverse a0) {
        return null;
    }

    public void insert(jet.controls.JetObject a0) {
    }

    public boolean isCreated() {
        return false;
    }

    public void modify(jet.controls.JetObject a0) {
    }

    public void remove(jet.controls.JetObject a0) {
    }

    public void renameRefBeforeAction(jet.controls.JetObject a0, String a1, boolean a2, java.util.Hashtable a3) {
    }

    public void saveCatalog() {
    }
}
