package jet.api;

/** SpecFuncInfo of the project (called from jet/api/CatalogAPI.java). */
public class SpecFuncInfo {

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

    public void setOtherName(Object a0) {
    }
}
