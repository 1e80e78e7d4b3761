package jet.api;

/** JoinInfo of the project (called from jet/api/CatalogAPI.java). */
public class JoinInfo {

    public JoinInfo() {
    }

    public JoinInfo(String a0, String a1, String a2, String a3, String a4, boolean a5, int a6) {
    }

    public Object getColumnFrom() {
        return null;
    }

    public Object getColumnTo() {
        return null;
    }

    public Object getOperator() {
        return null;
    }

    public Object getOuterJoinType() {
        return null;
    }

    public Object getTableFrom() {
        return null;
    }

    public Object getTableTo() {
        return null;
    }

    public Object isSQL92() {
        return null;
    }
}
