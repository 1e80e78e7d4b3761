package jet.web.dhtml.exception;

/** Thrown when a column would be inserted between two group columns of the same level. */
public class InsertBetweenSameLevelGCS extends Exception {
}
