package jet.controls;

/** Stand-in for the host class jet.controls.JetContainable (called from jet/api/API.java, jet/api/CatalogAPI.java). */
public class JetContainable {

    public java.util.Vector getChildren() {
        return null;
    }

    public void remove(jet.controls.JetObject a0) {
    }
}
