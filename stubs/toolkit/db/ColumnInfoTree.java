package toolkit.db;

/** Stand-in for the host class toolkit.db.ColumnInfoTree: the tree of columns of a user data source. */
public class ColumnInfoTree {

    /** The path of the root node, under which flat columns are placed. */
    public static String strRoot = "";
}
