package jet.api;

import java.util.Vector;

/** What the catalog cross reference covers: the data source names and the resource types tracked. */
public class CrossReferenceConfigure {

    private Vector dataSourceNames;
    private Vector types;

    /** Creates the configuration over the given data source names and type names. */
    public CrossReferenceConfigure(Vector dataSourceNames, Vector types) {
        // Both Vectors are kept by reference, not copied, so later changes the caller makes show
        // here.
        this.dataSourceNames = dataSourceNames;
        this.types = types;
    }

    /** @return The default tracked types: the names of every catalog resource type. */
    static Vector getDefaultTypes() {
        // A new Vector on each call, in TYPE_NAMES order. Changing it affects neither TYPE_NAMES
        // nor other calls.
        Vector all = new Vector();
        for (int i = 0; i < CatalogAPI.TYPE_NAMES.length; i++) {
            all.addElement(CatalogAPI.TYPE_NAMES[i]);
        }
        return all;
    }

    /** @return The data source names. */
    Vector getDataSourceNames() {
        return dataSourceNames;
    }

    /** @return The tracked type names. */
    Vector getTypes() {
        return types;
    }
}
