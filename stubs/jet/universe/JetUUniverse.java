package jet.universe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import jet.connect.DbColDesc;
import jet.jetc.ReadFailureException;
import jet.jetc.WriteFailureException;
import jet.universe.exception.FMLFileException;
import jet.universe.exception.UniverseFileException;

/** Stand-in for the host class jet.universe.JetUUniverse: a catalog, the root of the catalog tree; its databases are its children; saved to and loaded from its file by Java serialization. */
public class JetUUniverse extends JetUDBTreeNode {

    private static final long serialVersionUID = 1L;

    /** The universe the catalog code works on now. */
    private static JetUUniverse current;

    /** The catalog file. */
    protected File fullFileName;

    /** The resource name of the default database, or null for the first one. */
    protected String defaultDatabaseName;

    /** Whether the catalog changed since it was loaded or saved. */
    protected transient boolean modified;

    /** Creates a universe with the given name. */
    public JetUUniverse(String name) {
        super(name);
    }

    /** Makes the given universe the current one (null for none). */
    public static void setUniverse(JetUUniverse universe) {
        current = universe;
    }

    /** Returns the current universe, or null. */
    public static JetUUniverse getUniverseInstance() {
        return current;
    }

    /** Closes the current universe: there is none afterwards. */
    public static void closeCurrentUniverse() {
        current = null;
    }

    /** Creates a universe for the given catalog file, named after it without a .cat or .cat.xml ending, holding one empty database of the given name. */
    public static JetUUniverse BuildDefaultUniverse(String fullFileName, String databaseName) {
        File file = new File(fullFileName);
        JetUUniverse universe = new JetUUniverse(file.getName().replaceFirst("\\.cat(\\.xml)?$", ""));
        universe.setFullFileName(file);
        universe.addDatabase(databaseName);
        universe.setModified(true);
        return universe;
    }

    /** Reads the universe saved in the file catName under path. */
    public static JetUUniverse LoadNoCache(String path, String catName) throws ReadFailureException, UniverseFileException {
        File file = new File(path, catName);
        Object read;
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                read = in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new ReadFailureException("Cannot read catalog " + file + ": " + e, e);
        } catch (ClassNotFoundException e) {
            throw new UniverseFileException("Not a catalog file: " + file);
        }
        if (!(read instanceof JetUUniverse)) {
            throw new UniverseFileException("Not a catalog file: " + file);
        }
        JetUUniverse universe = (JetUUniverse) read;
        universe.setFullFileName(file);
        return universe;
    }

    /** Writes this universe to its catalog file. */
    public boolean Save() throws WriteFailureException, FMLFileException {
        if (fullFileName == null) {
            throw new WriteFailureException("The catalog has no file name");
        }
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fullFileName));
            try {
                out.writeObject(this);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new WriteFailureException("Cannot write catalog " + fullFileName + ": " + e, e);
        }
        modified = false;
        return true;
    }

    /** Writes this universe to the file catName under path, which becomes its file. */
    public boolean Save(String path, String catName) throws WriteFailureException, FMLFileException {
        setFullFileName(new File(path, catName));
        return Save();
    }

    /** Sets the catalog file. */
    public void setFullFileName(File file) {
        fullFileName = file;
    }

    /** Returns the path of the catalog file, or null. */
    public String getFullFileName() {
        return fullFileName == null ? null : fullFileName.getPath();
    }

    /** Returns the folder of the catalog file, ending with a separator ("" when there is no file). */
    public String getFilePath() {
        File folder = fullFileName == null ? null : fullFileName.getAbsoluteFile().getParentFile();
        return folder == null ? "" : folder.getPath() + File.separator;
    }

    /** Sets the catalog name. */
    public void setName(String name) {
        setResourceName(name);
    }

    /** Returns whether the catalog changed since it was loaded or saved. */
    public boolean IsModified() {
        return modified;
    }

    /** Marks the catalog as changed or not. */
    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /** Drops every database held in memory. */
    public void clearMem() {
        children.clear();
    }

    /** Frees the universe (drops what it holds). */
    public void free() {
        clearMem();
    }

    /** Adds an empty database with the given name; null when the name is taken. */
    public JetUDatabase addDatabase(String name) {
        if (getDatabase(name) != null) {
            return null;
        }
        JetUDatabase database = new JetUDatabase(name);
        add(database);
        return database;
    }

    /** Returns the databases. */
    public Vector getAllDatabases() {
        return childrenOf(JetUDatabase.class);
    }

    /** Returns the names of the databases. */
    public Vector getAllDatabaseNames() {
        Vector databases = getAllDatabases();
        Vector names = new Vector();
        for (int i = 0; i < databases.size(); i++) {
            names.addElement(((JetUDatabase) databases.elementAt(i)).getResourceName());
        }
        return names;
    }

    /** Returns the database with the given name (the default database for null), or null. */
    public JetUDatabase getDatabase(String name) {
        return name == null ? getDatabase() : (JetUDatabase) childNamed(JetUDatabase.class, name);
    }

    /** Returns the default database (the one chosen, else the first), or null. */
    public JetUDatabase getDatabase() {
        JetUDatabase chosen = (JetUDatabase) childNamed(JetUDatabase.class, defaultDatabaseName);
        if (chosen != null) {
            return chosen;
        }
        Vector databases = getAllDatabases();
        return databases.isEmpty() ? null : (JetUDatabase) databases.firstElement();
    }

    /** Chooses the default database; returns false when there is none of that name. */
    public boolean setDefaultDatasource(String name) {
        if (getDatabase(name) == null) {
            return false;
        }
        defaultDatabaseName = name;
        return true;
    }

    /** Returns the query with the given name in the default database, or null. */
    public JetUQuery GetQueryByResourceName(String name) {
        return getDatabase() == null ? null : getDatabase().GetQueryByResourceName(name);
    }

    /** Returns the queriable with the given name in the default database, or null. */
    public JetUQueriable getQueriableByResourceName(String name) {
        return getDatabase() == null ? null : getDatabase().getQueriableByResourceName(name);
    }

    /** Returns the queriable with the given name in the named database, or null. */
    public JetUQueriable getQueriableByResourceName(String databaseName, String name) {
        JetUDatabase database = getDatabase(databaseName);
        return database == null ? null : database.getQueriableByResourceName(name);
    }

    /** Returns the queriables of the default database. */
    public Vector getQueriables() {
        return getDatabase() == null ? new Vector() : getDatabase().getQueriables();
    }

    /** Returns the parameters of the default database. */
    public Vector getParameters() {
        return getDatabase() == null ? new Vector() : getDatabase().getParameters();
    }

    /** Returns the formulas of the named database (null when there is no such database). */
    public Vector getFormulasInDatabase(String databaseName) {
        JetUDatabase database = getDatabase(databaseName);
        return database == null ? null : database.getFormulas();
    }

    /** Returns the connection with the given name in the default database, or null. */
    public JetUConnection getConnectionByResourceName(String name) {
        return getDatabase() == null ? null : getDatabase().getConnectionByResourceName(name);
    }

    /** Returns the formula, summary, parameter or where portion with the given name in the default database, or null. */
    public JetUResourceEntity getResourceByName(String name) {
        return getDatabase() == null ? null : getDatabase().getResourceByName(name);
    }

    /** Returns the column description of a column of a table of the named database, or null. */
    public DbColDesc getSQLType(String databaseName, String tableName, String columnName) {
        JetUDatabase database = getDatabase(databaseName);
        JetUConnection connection = database == null ? null : database.getConnection();
        JetUTableView table = connection == null ? null : connection.GetTableOrViewByResourceName(tableName);
        if (table == null && connection != null) {
            table = connection.GetTableOrViewByRealName(tableName);
        }
        JetUField field = table == null ? null : table.getFieldByResourceName(columnName);
        if (field == null && table != null) {
            field = table.getFieldByFieldName(columnName);
        }
        return field == null ? null : field.getColDesc();
    }
}
