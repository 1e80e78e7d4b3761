package jet.api;

/** ConnectionInfo of the project (called from jet/api/CatalogAPI.java). */
public class ConnectionInfo {

    public ConnectionInfo() {
    }

    public ConnectionInfo(Object a0, Object a1, int a2, Object a3, Object a4, String a5, Object a6, Object a7, Object a8, Object a9, Object a10, Object a11, Object a12) {
    }

    public ConnectionInfo(String a0, String a1, int a2, int a3, Object a4, String a5, int a6, Object a7, Object a8, Object a9, boolean a10, int a11, int a12) {
    }

    public Object A() {
        return null;
    }

    public Object B() {
        return null;
    }

    public Object C() {
        return null;
    }

    public Object D() {
        return null;
    }

    public Object E() {
        return null;
    }

    public Object F() {
        return null;
    }

    public Object G() {
        return null;
    }

    public Object H() {
        return null;
    }

    public Object I() {
        return null;
    }

    public int J() {
        return 0;
    }

    public Object K() {
        return null;
    }

    public Object S() {
        return null;
    }

    public Object Z() {
        return null;
    }

    public Object getWSDLTimeOut() {
        return null;
    }
}
