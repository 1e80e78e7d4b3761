package jet.rptservice.api;

import java.sql.ResultSet;

/** Stand-in for the host interface jet.rptservice.api.ResultSetProvidor: the rows of a data set and how its columns bind. */
public interface ResultSetProvidor {

    /** Returns the column bindings: {mapping name, column name} pairs. */
    String[][] getBindInfo();

    /** Returns the rows. */
    ResultSet getResultSet();

    /** Releases the rows. */
    void close();
}
