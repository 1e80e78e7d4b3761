package jet.connect;

/** Stand-in for the host class jet.connect.DbValue (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java). */
public class DbValue {

    public jet.connect.DbValue getColDesc() {
        return null;
    }

    public Object getColName() {
        return null;
    }

    public Object getSqlType() {
        return null;
    }

    public boolean isNull() {
        return false;
    }
}
