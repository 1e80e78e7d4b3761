package jet.reportLogic.objectInfo;

import java.util.Vector;

/** Stand-in for the host class jet.reportLogic.objectInfo.HeaderInfo: a header band to create. */
public class HeaderInfo extends BandInfo {

    private static final long serialVersionUID = 1L;

    /** Whether the header is laid out vertically to the detail. */
    private boolean verticalToDetail;

    /** Creates a header holding the given fields. */
    public HeaderInfo(Vector displayInfos) {
        super(displayInfos);
    }

    /** Creates a header holding the given fields, of the given size. */
    public HeaderInfo(Vector displayInfos, int width, int height) {
        super(displayInfos, width, height);
    }

    /** Sets whether the header is laid out vertically to the detail. */
    public void setVerticalToDetail(boolean verticalToDetail) {
        this.verticalToDetail = verticalToDetail;
    }
}
