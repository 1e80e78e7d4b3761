package jet.reportLogic.objectInfo;

import java.util.Vector;

/** Stand-in for the base of the host's container infos (section, table, group, crosstab): holds its headers, footers, inner groups or details and its style choices. */
public class ContainerInfo extends ObjectInfo {

    private static final long serialVersionUID = 1L;

    /** The inner groups and details, in order. */
    protected final Vector children = new Vector();

    /** The headers, in order. */
    protected final Vector headerInfos = new Vector();

    /** The footers, in order. */
    protected final Vector footerInfos = new Vector();

    /** The style file, or null. */
    protected String style;

    /** Whether the style is inherited. */
    protected boolean styleInherit;

    /** Whether the current style is cleared first. */
    protected boolean clearCurStyle;

    /** Whether the layout is horizontal. */
    protected boolean horizontal;

    /** Whether summaries are aligned vertically. */
    protected boolean alignSummaryVertically;

    /** Adds an inner group or detail. */
    public void addChild(ObjectInfo child) {
        children.addElement(child);
    }

    /** Returns the inner groups and details (the live list). */
    public Vector getChildren() {
        return children;
    }

    /** Adds a header. */
    public void addHeaderInfo(HeaderInfo header) {
        headerInfos.addElement(header);
    }

    /** Adds a footer. */
    public void addFooterInfo(FooterInfo footer) {
        footerInfos.addElement(footer);
    }

    /** Returns the headers (the live list). */
    public Vector getHeaderInfos() {
        return headerInfos;
    }

    /** Returns the footers (the live list). */
    public Vector getFooterInfos() {
        return footerInfos;
    }

    /** Returns the header at the given index. */
    public HeaderInfo getHeaderInfo(int index) {
        return (HeaderInfo) headerInfos.elementAt(index);
    }

    /** Returns the footer at the given index. */
    public FooterInfo getFooterInfo(int index) {
        return (FooterInfo) footerInfos.elementAt(index);
    }

    /** Sets the style file. */
    public void setStyle(String style) {
        this.style = style;
    }

    /** Sets whether the style is inherited. */
    public void setStyleInherit(boolean styleInherit) {
        this.styleInherit = styleInherit;
    }

    /** Sets whether the current style is cleared first. */
    public void setClearCurStyle(boolean clearCurStyle) {
        this.clearCurStyle = clearCurStyle;
    }

    /** Sets whether the layout is horizontal. */
    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    /** Sets whether summaries are aligned vertically. */
    public void setAlignSummaryVertically(boolean alignSummaryVertically) {
        this.alignSummaryVertically = alignSummaryVertically;
    }
}
