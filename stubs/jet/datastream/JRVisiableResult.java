package jet.datastream;

/** Stand-in for the host class jet.datastream.JRVisiableResult: a page object with a position and size (in report units). */
public class JRVisiableResult extends JRObjectResult {

    /** Left position. */
    private int x;

    /** Top position. */
    private int y;

    /** Width. */
    private int width;

    /** Height. */
    private int height;

    /** Index of the object's link in the communicator's linked infos (-1 none). */
    private int linkCondition = -1;

    /** Creates a visible result built from the given template. */
    public JRVisiableResult(DSTemplatible template) {
        super(template);
    }

    /** Returns the left position. */
    public int getX() {
        return x;
    }

    /** Returns the top position. */
    public int getY() {
        return y;
    }

    /** Returns the width. */
    public int getWidth() {
        return width;
    }

    /** Returns the height. */
    public int getHeight() {
        return height;
    }

    /** Sets position and size. */
    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Returns the index of the object's link in the communicator's linked infos. */
    public int getLinkCondition() {
        return linkCondition;
    }
}
