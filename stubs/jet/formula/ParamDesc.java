package jet.formula;

/** Stand-in for the host class jet.formula.ParamDesc (called from jet/api/CatalogAPI.java, jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/ExportRuntimeInfo.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class ParamDesc {

    public Object name;

    public ParamDesc() {
    }

    public ParamDesc(String a0, String a1, Object a2, java.util.Vector a3, java.util.Vector a4, Object a5, int a6, Object a7) {
    }

    public ParamDesc(String a0, String a1, String a2, java.util.Vector a3, java.util.Vector a4, String a5, int a6, Object a7) {
    }

    public String[] getBLDetailHandlesByUser(jet.api.CatalogAPI a0, String a1, String a2) {
        return null;
    }

    public String[] getBLDetailHandlesByUser(jet.api.CatalogAPI a0, String a1, String a2, String a3) {
        return null;
    }

    public String[] getBLDimensionHandlesByUser(jet.api.CatalogAPI a0, String a1, String a2) {
        return null;
    }

    public String[] getBLDimensionHandlesByUser(jet.api.CatalogAPI a0, String a1, String a2, String a3) {
        return null;
    }

    public String[] getBLMeasureHandlesByUser(jet.api.CatalogAPI a0, String a1, String a2, String a3) {
        return null;
    }

    public int getBeColumn() {
        return 0;
    }

    public java.util.Vector getDisplayValues(java.util.Locale a0) {
        return null;
    }

    public jet.dataengine.api.expression.IExpressionFactory getIExpressionFactory(jet.api.CatalogAPI a0, String a1, String a2) {
        return null;
    }

    public String getName() {
        return null;
    }

    public String[] getParameterHandles(jet.api.CatalogAPI a0, String a1, String a2) {
        return null;
    }

    public java.util.Vector getShowValues() {
        return null;
    }

    public String[] getSpecialFields(jet.api.CatalogAPI a0, String a1, String a2) {
        return null;
    }

    public java.util.Vector getValues() {
        return null;
    }

    public java.util.Vector[] getValues(jet.api.CatalogAPI a0, String a1, String a2, String a3, java.util.Properties a4) {
        return null;
    }

    public java.util.Vector[] getValues(jet.api.CatalogAPI a0, String a1, String a2, java.util.Properties a3) {
        return null;
    }

    public Object setDefaultIndex(int a0) {
        return null;
    }

    public void setLimit(java.util.Vector a0, java.util.Locale a1) {
    }

    public void setValues(java.util.Vector a0, java.util.Locale a1) {
    }

    public void setWhenOutOfRange(int a0) {
    }
}
