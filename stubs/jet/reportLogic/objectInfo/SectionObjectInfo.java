package jet.reportLogic.objectInfo;

import java.util.Vector;

/** Stand-in for the host class jet.reportLogic.objectInfo.SectionObjectInfo: a banded section to create, with its page headers and footers. */
public class SectionObjectInfo extends ContainerInfo {

    private static final long serialVersionUID = 1L;

    /** The page headers, in order. */
    private final Vector pageHeaderInfos = new Vector();

    /** The page footers, in order. */
    private final Vector pageFooterInfos = new Vector();

    /** Adds a page header. */
    public void addPageHeaderInfo(HeaderInfo header) {
        pageHeaderInfos.addElement(header);
    }

    /** Adds a page footer. */
    public void addPageFooterInfo(FooterInfo footer) {
        pageFooterInfos.addElement(footer);
    }
}
