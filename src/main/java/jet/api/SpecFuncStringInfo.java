package jet.api;

/** SpecFuncStringInfo of the project (called from jet/api/CatalogAPI.java). */
public class SpecFuncStringInfo {

    public Object getCaseSensitive() {
        return null;
    }

    public Object getConvertGroupName() {
        return null;
    }

    public Object getDirection() {
        return null;
    }

    public void setCaseSensitive(Object a0) {
    }

    public void setConvertGroupName(Object a0) {
    }

    public void setDirection(Object a0) {
    }
}
