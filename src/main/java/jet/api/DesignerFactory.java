package jet.api;

import jet.jetc.ReadFailureException;
import jet.universe.exception.UniverseFileException;

/** Creates designers: opens an existing catalog or creates a new one in a folder. */
public class DesignerFactory {

    /** Creates a new catalog catName in folder path, with one default data source. */
    public Designer createCatalog(String path, String catName) {
        Designer designer = new CatalogAPI().create(path, catName);
        // The factory is set only after create returns, so create itself runs without it.
        designer.getCatalogAPI().setFactory(this);
        return designer;
    }

    /** Opens the catalog catName in folder path for the user userId (may be null). */
    public Designer openCatalog(String path, String catName, String userId) throws ReadFailureException, UniverseFileException {
        CatalogAPI api = new CatalogAPI(path, catName);
        // Both are set before the Designer is built, so they apply from its first use.
        api.setUserID(userId);
        api.setFactory(this);
        return new Designer(api);
    }
}
