package toolkit.db;

/** Stand-in for the host class toolkit.db.DateTimeFormat (called from jet/api/CatalogAPI.java). */
public class DateTimeFormat {
}
