package jet.rptservice.api;

/** Stand-in for the host class jet.rptservice.api.CatalogProvidor (called from jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class CatalogProvidor {

    public Object getCatalog() {
        return null;
    }
}
