package jet.api;

/** BLDimensionInfo of the project (called from jet/api/CatalogAPI.java). */
public class BLDimensionInfo {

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

    public Object getRefMappingName() {
        return null;
    }
}
