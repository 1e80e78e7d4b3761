package jet.ie;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host class jet.ie.PRSDLoadControler: what the control part of a result file
 * says, as it was given: the owner's user id, each data set's status and precision flags, and the
 * parameter forms with their values.
 */
public class PRSDLoadControler {

    private final String userId;

    private final Map statuses = new HashMap();

    private final Map precisions = new HashMap();

    private final Map formNames = new HashMap();

    private final Map formValues = new HashMap();

    /** Creates the controller of a file owned by the given user id. */
    public PRSDLoadControler(String userId) {
        this.userId = userId;
    }

    /** Returns the owner's user id. */
    public String getUserID() {
        return userId;
    }

    /** Stores the status of a data set of a report set. */
    public synchronized void setDataSetStatus(int reportSetIndex, String dataSetName, int status) {
        statuses.put(reportSetIndex + "/" + dataSetName, Integer.valueOf(status));
    }

    /** Returns the stored status of a data set, 0 when none was stored. */
    public synchronized int getDataSetStatus(int reportSetIndex, String dataSetName) throws VersionException {
        Integer status = (Integer) statuses.get(reportSetIndex + "/" + dataSetName);
        return status == null ? 0 : status.intValue();
    }

    /** Stores whether a field of a data set has high precision. */
    public synchronized void setPrecision(String dataSetName, String fieldName, boolean high) {
        precisions.put(dataSetName + "/" + fieldName, Boolean.valueOf(high));
    }

    /** Returns whether a field of a data set has high precision. */
    public synchronized boolean getPrecision(String dataSetName, String fieldName) throws VersionException {
        return Boolean.TRUE.equals(precisions.get(dataSetName + "/" + fieldName));
    }

    /** Stores the parameter form names of a data set. */
    public synchronized void setParameterFormNames(int reportSetIndex, String dataSetName, String[] names) {
        formNames.put(reportSetIndex + "/" + dataSetName, names);
    }

    /** Returns the parameter form names of a data set, or an empty array. */
    public synchronized String[] getParameterFormNames(int reportSetIndex, String dataSetName) {
        String[] names = (String[]) formNames.get(reportSetIndex + "/" + dataSetName);
        return names == null ? new String[0] : names;
    }

    /** Stores the values of a prompt of a parameter form. */
    public synchronized void setParameterFormValue(int reportSetIndex, String formName, String sourceName, String promptName, String[] values) {
        formValues.put(reportSetIndex + "/" + formName + "/" + sourceName + "/" + promptName, values);
    }

    /** Returns the values of a prompt of a parameter form, or an empty array. */
    public synchronized String[] getParameterFormValue(int reportSetIndex, String formName, String sourceName, String promptName) {
        String[] values = (String[]) formValues.get(reportSetIndex + "/" + formName + "/" + sourceName + "/" + promptName);
        return values == null ? new String[0] : values;
    }
}
