package toolkit.db;

/** Stand-in for the host interface toolkit.db.DateTimeFormat: an object that carries date, time and timestamp formats (a JDBC connection does). */
public interface DateTimeFormat {
}
