package jet.datastream;

import java.util.Vector;

/** Stand-in for the host class jet.datastream.Communicator: the engine's handle on one running report, holding its built pages. */
public class Communicator {

    /** The built pages, page 1 first. */
    private final Vector pages = new Vector();

    /** The link targets of the pages' objects, by link index. */
    private final Vector linkedInfos = new Vector();

    /** The resolution pages are built for. */
    private int resolution;

    /** Whether the engine has built every page. */
    private boolean engineFinished;

    /** Adds a built page. */
    public void addPage(DSPage page) {
        pages.add(page);
    }

    /** Returns the page of the given number (from 1), or null. */
    public DSPage getPage(int pageNum) {
        return pageNum >= 1 && pageNum <= pages.size() ? (DSPage) pages.get(pageNum - 1) : null;
    }

    /** Returns the number of pages built. */
    public int getPhysicalTotalPageNum() {
        return pages.size();
    }

    /** Returns the link target of the given index, or null. */
    public String getLinkedInfo(int index) {
        return index >= 0 && index < linkedInfos.size() ? (String) linkedInfos.get(index) : null;
    }

    /** Sets the resolution pages are built for. */
    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    /** Tells whether the engine has built every page. */
    public boolean isEngineFinished() {
        return engineFinished;
    }

    /** Sets whether the engine has built every page. */
    public void setEngineFinished(boolean engineFinished) {
        this.engineFinished = engineFinished;
    }
}
