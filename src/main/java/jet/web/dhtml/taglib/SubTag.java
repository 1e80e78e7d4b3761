package jet.web.dhtml.taglib;

/** SubTag of the project (called from jet/web/dhtml/taglib/ColumnTag.java, jet/web/dhtml/taglib/FilterTag.java, jet/web/dhtml/taglib/ReportTag.java, jet/web/dhtml/taglib/SortTag.java, jet/web/dhtml/taglib/Toolboxbutton.java). */
public class SubTag {

    public static int EVAL_BODY_BUFFERED;

    public static int EVAL_PAGE;

    public Object RptName;

    public Object RptSetId;

    public static int SKIP_BODY;

    public Object SessionID;

    public com.jinfonet.util.JDLog out;

    public com.jinfonet.web.beans.JNodeImpl request;

    public jet.web.dhtml.DHTMLOldService service;

    public javax.servlet.jsp.tagext.BodyContent getBodyContent() {
        return null;
    }

    public String getId() {
        return null;
    }

    public void includeJsp(String a0) {
    }

    public void init() {
    }
}
