package jet.api;

/** SummaryInfo of the project (called from jet/api/CatalogAPI.java). */
public class SummaryInfo {

    public int getDescription() {
        return 0;
    }

    public String getField() {
        return null;
    }

    public String getFunction() {
        return null;
    }

    public String getGroupBy() {
        return null;
    }

    public String getName() {
        return null;
    }

    public jet.api.SpecFuncInfo getSpecFuncInfo() {
        return null;
    }

    public void setSpecFuncInfo(jet.api.SpecFuncInfo a0) {
    }
}
