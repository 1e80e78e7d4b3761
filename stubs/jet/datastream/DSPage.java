package jet.datastream;

import java.awt.Rectangle;
import java.util.Vector;

import jet.util.Containable;

/** Stand-in for the host class jet.datastream.DSPage: the objects of one built page. */
public class DSPage implements Containable {

    /** The top-level objects of the page (body, headers...). */
    private final Vector children = new Vector();

    /** The printable area of the page, in report units. */
    private final Rectangle printableArea;

    /** Creates a page with the given printable area. */
    public DSPage(Rectangle printableArea) {
        this.printableArea = printableArea;
    }

    /** Returns the top-level objects of the page. */
    public Vector getChildren() {
        return children;
    }

    /** Adds a top-level object and makes the page its parent. */
    public void add(JRObjectResult child) {
        children.add(child);
        child.setParent(this);
    }

    /** Returns the printable area of the page. */
    public Rectangle getPrintableArea() {
        return printableArea;
    }
}
