package jet.report;

import jet.controls.JetBoolean;
import jet.controls.JetEnumeration;
import jet.controls.JetString;

/** Stand-in for the host class jet.report.JetRptPicture: an image of a report, which may carry a link. */
public class JetRptPicture extends JRObjectTemplate {

    private static final long serialVersionUID = 1L;

    /** The custom target frame of the link. */
    public JetString cusTargetFrame = new JetString("CusTargetFrame", "");

    /** The target frame kind of the link. */
    public JetEnumeration linkURLTargetFrame = new JetEnumeration("LinkURLTargetFrame", new String[0], new int[0], 0);

    /** Whether linked parameters use the same encoding. */
    public JetBoolean sameEnc = new JetBoolean("SameEncode", false);

    /** The link of this picture. */
    protected JetLink link = new JetLink();

    /** Returns the link property. */
    public JetLink getLinkProperty() {
        return link;
    }
}
