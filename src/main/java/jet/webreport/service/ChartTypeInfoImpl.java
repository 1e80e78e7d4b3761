package jet.webreport.service;

/** ChartTypeInfoImpl of the project (called from jet/web/dhtml/DHTMLService.java). */
public class ChartTypeInfoImpl {

    public String[] getChartTypeNames() {
        return null;
    }

    public String[] getSubTypeNames(String a0) {
        return null;
    }

    public void setAvailableCombTypes(String[][][][] a0) {
    }

    public void setSubTypes(String a0, String[] a1) {
    }
}
