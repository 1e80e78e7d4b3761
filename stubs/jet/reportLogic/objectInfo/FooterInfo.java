package jet.reportLogic.objectInfo;

import java.util.Vector;

/** Stand-in for the host class jet.reportLogic.objectInfo.FooterInfo: a footer band to create. */
public class FooterInfo extends BandInfo {

    private static final long serialVersionUID = 1L;

    /** Creates a footer holding the given fields. */
    public FooterInfo(Vector displayInfos) {
        super(displayInfos);
    }

    /** Creates a footer holding the given fields, of the given size. */
    public FooterInfo(Vector displayInfos, int width, int height) {
        super(displayInfos, width, height);
    }
}
