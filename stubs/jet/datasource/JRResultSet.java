package jet.datasource;

/** Stand-in for the host interface jet.datasource.JRResultSet: a user class that is itself a result set source. */
public interface JRResultSet {
}
