package jet.universe.exception;

/** Stand-in for the host exception jet.universe.exception.FormulaHasGrammarError (called from jet/api/CatalogAPI.java). */
public class FormulaHasGrammarError extends Exception {
}
