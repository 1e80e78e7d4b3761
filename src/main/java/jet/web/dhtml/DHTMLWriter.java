package jet.web.dhtml;

/** Writes the head of a viewer page for a report set of a session: title, scripts and style sheets. */
public class DHTMLWriter {

    /** The session the page belongs to. */
    private final DHTMLSession session;

    /** The report set shown. */
    private final DHTMLRptSet rptSet;

    /** Creates the writer for the report set of the session. */
    public DHTMLWriter(DHTMLSession session, DHTMLRptSet rptSet) {
        this.session = session;
        this.rptSet = rptSet;
    }

    /** Returns the page head: the title, then one script tag per script and one link per style sheet, from the session's JS and skin CSS folders. */
    public String writeHeader(String title, boolean noCache, String[] scripts, String[] styles, String contentType) {
        // Without a session or JSP URL, the paths below stay relative to the page.
        String base = session == null || session.getJspUrl() == null ? "" : session.getJspUrl();
        StringBuffer sb = new StringBuffer();
        // The content type is written first so it precedes the title.
        if (contentType != null && contentType.length() > 0)
            sb.append("<meta http-equiv=\"Content-Type\" content=\"").append(contentType).append("\">\n");
        if (noCache)
            sb.append("<meta http-equiv=\"Pragma\" content=\"no-cache\">\n");
        // The title is escaped as HTML. A null title gives an empty title element.
        sb.append("<title>").append(title == null ? "" : DHTMLUtil.toHtmlString(title)).append("</title>\n");
        for (int i = 0; scripts != null && i < scripts.length; i++)
            sb.append("<script type=\"text/javascript\" src=\"").append(base).append("../javascript/dhtml/").append(scripts[i]).append("\"></script>\n");
        // Without a report set or skin name, the "default" skin folder is used.
        String skin = rptSet != null && rptSet.getSkinName() != null ? rptSet.getSkinName() : "default";
        for (int i = 0; styles != null && i < styles.length; i++)
            sb.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"").append(base).append("../style/dhtml/").append(skin).append('/').append(styles[i]).append("\">\n");
        return sb.toString();
    }
}
