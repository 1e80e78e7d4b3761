package jet.reportLogic.objectInfo;

import java.util.Vector;

/** Stand-in for the host class jet.reportLogic.objectInfo.DetailInfo: a detail band to create, with its three layout switches. */
public class DetailInfo extends BandInfo {

    private static final long serialVersionUID = 1L;

    /** The three layout switches, in the order the constructor takes them. */
    private final boolean[] switches;

    /** Creates a detail band holding the given fields, with the three layout switches. */
    public DetailInfo(Vector displayInfos, boolean first, boolean second, boolean third) {
        super(displayInfos);
        this.switches = new boolean[] { first, second, third };
    }
}
