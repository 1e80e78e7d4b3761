package jet.ie;

/** Stand-in for the host class jet.ie.CLSInfo: the stored layout information of a data set in a result file, held as its name and text. */
public class CLSInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private final String dataSetName;

    private final String content;

    /** Creates the info for a data set. */
    public CLSInfo(String dataSetName, String content) {
        this.dataSetName = dataSetName;
        this.content = content;
    }

    /** Returns the data set name. */
    public String getDataSetName() {
        return dataSetName;
    }

    /** Returns the stored text. */
    public String getContent() {
        return content;
    }
}
