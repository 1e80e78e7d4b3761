package jet.universe;

/** Stand-in for the host class jet.universe.JetUHDSField (called from jet/api/CatalogAPI.java). */
public class JetUHDSField {

    public JetUHDSField() {
    }

    public JetUHDSField(Object a0, String a1, Object a2, Object a3, String a4, int a5, int a6, int a7, int a8, boolean a9, boolean a10) {
    }

    public JetUHDSField(String a0, String a1, String a2, String a3, String a4, int a5, int a6, int a7, int a8, boolean a9, boolean a10, boolean a11) {
    }
}
