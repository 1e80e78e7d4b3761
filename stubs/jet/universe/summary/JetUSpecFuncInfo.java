package jet.universe.summary;

/** Stand-in for the host class jet.universe.summary.JetUSpecFuncInfo (called from jet/api/CatalogAPI.java, jet/web/dhtml/DHTMLAssembler.java). */
public class JetUSpecFuncInfo {

    public Object getDesc() {
        return null;
    }

    public Object getInterNum() {
        return null;
    }

    public Object getOtherName() {
        return null;
    }

    public int getType() {
        return 0;
    }

    public void setDesc(Object a0) {
    }

    public void setInterNum(Object a0) {
    }

    public void setKeepOthers(boolean a0) {
    }

    public void setOtherName(Object a0) {
    }

    public void setSelectN(int a0) {
    }

    public void setSelectType(String a0) {
    }
}
