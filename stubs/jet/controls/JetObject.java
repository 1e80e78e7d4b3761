package jet.controls;

/** Stand-in for the host class jet.controls.JetObject (called from jet/api/API.java, jet/web/dhtml/PropertyInfoImpl.java). */
public class JetObject {

    public String getInstName() {
        return null;
    }

    public jet.report.chart.JetRptChartPlatform getParent() {
        return null;
    }

    public java.util.Hashtable getProperties() {
        return null;
    }

    public String getQualifyName() {
        return null;
    }

    public jet.controls.JetProperty nameToProperty(String a0) {
        return null;
    }
}
