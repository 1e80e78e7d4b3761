package jet.api;

/** A designer session on one catalog: it owns the CatalogAPI that edits the catalog. */
public class Designer {

    /** The catalog API this designer works through. */
    private CatalogAPI catalogAPI;

    /** Creates a designer over an opened or newly created catalog. */
    public Designer(CatalogAPI catalogAPI) {
        this.catalogAPI = catalogAPI;
    }

    /** @return The catalog API of this designer, or null once it has exited. */
    public CatalogAPI getCatalogAPI() {
        return catalogAPI;
    }

    /** Closes the catalog and drops its handles; returns true if it closed (or was already closed). */
    public boolean exit() {
        // An exit after a successful one returns true without touching the catalog again.
        if (catalogAPI == null) {
            return true;
        }
        // If quit returns false the API is kept, so exit can be tried again.
        boolean closed = catalogAPI.quit();
        if (closed) {
            catalogAPI = null;
        }
        return closed;
    }
}
