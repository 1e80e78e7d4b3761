package jet.rptservice.api;

/** Stand-in for the host interface jet.rptservice.api.CatalogProvidor: gives the catalog a provider's report sets use. */
public interface CatalogProvidor {

    /** Returns the catalog. */
    Object getCatalog();
}
