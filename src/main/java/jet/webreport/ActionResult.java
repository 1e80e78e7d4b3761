package jet.webreport;

/** The outcome of an action: an error code (0 for success) and message, the channel it opened and its named result data. */
public interface ActionResult {

    /** Returns the error code, 0 on success. */
    int getErrorCode();

    /** Returns the error message, or null. */
    String getErrorMessage();

    /** Returns the id of the report channel the action opened, or null. */
    String getChannelID();

    /** Returns a named result, such as "data" for an export, or null. */
    Object getResultByKey(String key);
}
