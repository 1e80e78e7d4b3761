package toolkit.db;

import java.util.Vector;

/** Stand-in for the host class toolkit.db.EnhancedDataSourceInfo: a user data source whose columns are given rather than read from the class. */
public class EnhancedDataSourceInfo extends DataSourceInfo {

    /** Creates the description with name, class name, parameter string and the given columns (ColumnInfo). */
    public EnhancedDataSourceInfo(String name, String className, String parameter, Vector givenColumns) {
        super(name, className, parameter, null);
        if (givenColumns != null) {
            columns = new Vector(givenColumns);
        }
    }
}
