package jet.dataengine.api.group.pls;

import java.util.HashMap;
import java.util.Map;

import jet.server.intf.security.ExSecurityData;
import jet.util.IntVector;

/** Stand-in for the host class jet.dataengine.api.group.pls.PLSObj: the record-level security of a data set (the rows each user may see). */
public class PLSObj implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** Indexes of the rows each user may see, by user name. */
    private final Map recordIndexes = new HashMap();

    /** Records the rows a user may see. */
    public void setRecordIndexs(String userName, IntVector indexes) {
        recordIndexes.put(userName, indexes);
    }

    /** Returns the indexes of the rows a user may see; a user without a rule sees none. */
    public IntVector getRecordIndexs(ExSecurityData securityData, String userName) {
        IntVector indexes = (IntVector) recordIndexes.get(userName);
        return indexes == null ? new IntVector() : indexes;
    }
}
