package chart;

/** Stand-in for the host class chart.ChartDefinition (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/PropertyInfoImpl.java, jet/web/dhtml/RptToolkit.java). */
public class ChartDefinition {

    public ChartDefinition() {
    }

    public ChartDefinition(String a0, String a1) {
    }

    public void addType(String a0, boolean a1) {
    }

    public void addType(String a0, java.util.List a1, boolean a2, int a3) {
    }

    public void changeType(String a0, String a1, boolean a2) {
    }

    public String getCategory() {
        return null;
    }

    public chart.data.ChartDataSetInfo[] getChartDataSetInfos() {
        return null;
    }

    public java.util.List getChartDatasetSequence() {
        return null;
    }

    public chart.ChartDefinition getCopyInstance() {
        return null;
    }

    public String getSeries() {
        return null;
    }

    public java.util.Hashtable getY1Datasets() {
        return null;
    }

    public java.util.Hashtable getY2Datasets() {
        return null;
    }

    public boolean is3DEffect() {
        return false;
    }

    public Object isBVData() {
        return null;
    }

    public void setBVData(boolean a0) {
    }

    public void setBVData(Object a0) {
    }

    public Object setDataSplitSize(String a0) {
        return null;
    }

    public void setDetail(boolean a0) {
    }
}
