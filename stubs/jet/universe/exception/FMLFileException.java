package jet.universe.exception;

/** Stand-in for the host exception jet.universe.exception.FMLFileException (called from jet/api/CatalogAPI.java). */
public class FMLFileException extends Exception {
}
