package jet.api;

/** BLMeasureInfo of the project (called from jet/api/CatalogAPI.java). */
public class BLMeasureInfo {

    public Object getAggField() {
        return null;
    }

    public Object getAggFunction() {
        return null;
    }

    public Object getDescription() {
        return null;
    }

    public jet.api.BLDetailInfo[] getDetailInfos() {
        return null;
    }

    public Object getDisplayName() {
        return null;
    }

    public Object getName() {
        return null;
    }

    public Object getPrompt() {
        return null;
    }

    public String getRefMappingName() {
        return null;
    }
}
