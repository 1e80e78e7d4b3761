package jet.api;

/** SpecFuncValueChangeInfo of the project (called from jet/api/CatalogAPI.java). */
public class SpecFuncValueChangeInfo {

    public Object getIsIncrease() {
        return null;
    }

    public void setIsIncrease(Object a0) {
    }
}
