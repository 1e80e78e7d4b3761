package html;

/** Stand-in for the host class html.Hyperlink (called from jet/web/dhtml/DHTMLService.java). */
public class Hyperlink {

    public Hyperlink() {
    }

    public Hyperlink(String a0) {
    }

    public String getFilename(String a0) {
        return null;
    }

    public void setDirectory(String a0) {
    }
}
