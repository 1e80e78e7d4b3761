package jet.datasource;

/** Stand-in for the host interface jet.datasource.JRHierarchicalDatasetMetaData: the branches and leaves of a hierarchical data set, by path. */
public interface JRHierarchicalDatasetMetaData {

    /** Returns the names of the branches below the path. */
    String[] getBranchNames(String path);

    /** Returns the names of the leaves below the path. */
    String[] getLeafNames(String path);

    /** Returns the java.sql.Types code of the leaf. */
    int getLeafType(String path, String leaf);

    /** Returns the precision of the leaf. */
    int getPrecision(String path, String leaf);

    /** Returns the name of the root branch. */
    String getRoot();

    /** Returns the scale of the leaf. */
    int getScale(String path, String leaf);

    /** Returns whether the leaf holds an array. */
    boolean isArray(String path, String leaf);

    /** Returns whether the leaf is a currency. */
    boolean isCurrency(String path, String leaf);

    /** Returns the ResultSetMetaData nullability of the leaf. */
    int isNullable(String path, String leaf);
}
