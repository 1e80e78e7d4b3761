package jet.webreport;

/** ChartTypeInfo of the project (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class ChartTypeInfo {

    public String[] getChartTypeNames() {
        return null;
    }
}
