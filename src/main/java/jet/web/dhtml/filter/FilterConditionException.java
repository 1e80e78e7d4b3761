package jet.web.dhtml.filter;

/** Thrown when filter conditions cannot be turned into an expression. */
public class FilterConditionException extends Exception {
}
