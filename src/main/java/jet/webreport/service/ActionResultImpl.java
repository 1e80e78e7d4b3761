package jet.webreport.service;

import java.util.HashMap;
import java.util.Map;

import jet.webreport.ActionResult;

/** The result an action fills in: its type, error code and message, channel id and named results. */
public class ActionResultImpl implements ActionResult {

    private final int actionType;

    /**
     * Starts at 0, so a result whose code is never set reports success.
     */
    private int errorCode;

    private String errorMessage;

    /**
     * Stays null unless the action opened a channel.
     */
    private String channelID;

    /**
     * Only byte arrays go in, through setResultByKey. getResultByKey returns them as Object, so
     * callers cast back, as for the export bytes under "data".
     */
    private final Map results = new HashMap();

    /** Creates an empty result of the action type (0 open a report, 1 export a sheet). */
    public ActionResultImpl(int actionType) {
        this.actionType = actionType;
    }

    /** Returns the error code, 0 on success. */
    public int getErrorCode() {
        return errorCode;
    }

    /** Sets the error code. */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** Returns the error message, or null. */
    public String getErrorMessage() {
        return errorMessage;
    }

    /** Sets the error message. */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** Returns the id of the channel the action opened, or null. */
    public String getChannelID() {
        return channelID;
    }

    /** Sets the id of the channel the action opened. */
    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    /** Returns a named result, or null. */
    public Object getResultByKey(String key) {
        return results.get(key);
    }

    /** Sets a named result, such as the exported bytes under "data". */
    public void setResultByKey(String key, byte[] value) {
        results.put(key, value);
    }
}
