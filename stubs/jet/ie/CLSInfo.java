package jet.ie;

/** Stand-in for the host class jet.ie.CLSInfo: the stored layout information of a data set in a result file (nothing here reads it). */
public class CLSInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
