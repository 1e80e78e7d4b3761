package jet.api;

/** BLDetailInfo of the project (called from jet/api/CatalogAPI.java). */
public class BLDetailInfo {

    public Object getDescription() {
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
