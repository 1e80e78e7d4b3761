package jet.api;

/** SpecFuncDateTimeInfo of the project (called from jet/api/CatalogAPI.java). */
public class SpecFuncDateTimeInfo {

    public Object getBenchPoint() {
        return null;
    }

    public Object getFirstDayOfWeek() {
        return null;
    }

    public Object getUnit() {
        return null;
    }

    public void setBenchPoint(Object a0) {
    }

    public void setFirstDayOfWeek(Object a0) {
    }

    public void setUnit(Object a0) {
    }
}
