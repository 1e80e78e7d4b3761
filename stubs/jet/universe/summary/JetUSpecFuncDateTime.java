package jet.universe.summary;

/** Stand-in for the host class jet.universe.summary.JetUSpecFuncDateTime (called from jet/api/CatalogAPI.java). */
public class JetUSpecFuncDateTime {

    public Object getBenchPoint() {
        return null;
    }

    public Object getUnit() {
        return null;
    }

    public Object getfirstDayOfWeek() {
        return null;
    }

    public void setBenchPoint(Object a0) {
    }

    public void setUnit(Object a0) {
    }

    public void setfirstDayOfWeek(Object a0) {
    }
}
