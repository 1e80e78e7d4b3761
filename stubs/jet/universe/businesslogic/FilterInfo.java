package jet.universe.businesslogic;

/** Stand-in for the host class jet.universe.businesslogic.FilterInfo (called from jet/api/CatalogAPI.java). */
public class FilterInfo {

    public Object getBLQualifyName() {
        return null;
    }

    public Object getComment() {
        return null;
    }

    public Object getFilter() {
        return null;
    }

    public Object getTitle() {
        return null;
    }
}
