package jet.universe.businesslogic;

/** Stand-in for the host class jet.universe.businesslogic.JBusinessView (called from jet/api/CatalogAPI.java). */
public class JBusinessView {

    public Object getQuery() {
        return null;
    }
}
