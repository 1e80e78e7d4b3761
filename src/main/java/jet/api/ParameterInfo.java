package jet.api;

/** ParameterInfo of the project (called from jet/api/CatalogAPI.java, jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class ParameterInfo {

    public int C;

    public String I;

    public Object[] Z;

    public String getFormat() {
        return null;
    }

    public Object getIndex() {
        return null;
    }

    public String getName() {
        return null;
    }

    public int getOperator() {
        return 0;
    }

    public Object getPrompt() {
        return null;
    }

    public String getType() {
        return null;
    }

    public void setDefaultValue(String a0) {
    }

    public void setLimit(String a0, int a1) {
    }
}
