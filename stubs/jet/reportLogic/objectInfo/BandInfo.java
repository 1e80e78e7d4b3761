package jet.reportLogic.objectInfo;

import java.util.Vector;

/** Stand-in for the base of the host's band infos (header, footer, detail): a band of a section, table or group, holding the fields placed in it. */
public class BandInfo extends ObjectInfo {

    private static final long serialVersionUID = 1L;

    /** The fields placed in the band, in order. */
    protected final Vector displayInfos;

    /** Creates a band holding the given fields. */
    public BandInfo(Vector displayInfos) {
        this.displayInfos = displayInfos == null ? new Vector() : displayInfos;
    }

    /** Creates a band holding the given fields, of the given size. */
    public BandInfo(Vector displayInfos, int width, int height) {
        this(displayInfos);
        this.width = width;
        this.height = height;
    }

    /** Adds a field to the band. */
    public void addDisplayInfo(DisplayFieldInfo info) {
        displayInfos.addElement(info);
    }

    /** Returns the fields placed in the band (the live list). */
    public Vector getDisplayInfos() {
        return displayInfos;
    }
}
