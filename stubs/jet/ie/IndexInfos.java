package jet.ie;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host class jet.ie.IndexInfos: the index of each dimension member in each data set, as it was given. */
public class IndexInfos implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private final Map indexes = new HashMap();

    /** Returns the stored index of the member, or -1 when none was stored. */
    public synchronized int getIndex(int dataSetIndex, String hierName, String dimName, String memberName) throws VersionException {
        Integer index = (Integer) indexes.get(key(dataSetIndex, hierName, dimName, memberName));
        return index == null ? -1 : index.intValue();
    }

    /** Builds the lookup key. */
    private static String key(int dataSetIndex, String hierName, String dimName, String memberName) {
        return dataSetIndex + "/" + hierName + "/" + dimName + "/" + memberName;
    }
}
