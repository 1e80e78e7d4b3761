package jet.web.dhtml;

/** DHTMLUtil of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLSaveResult.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/DisplayNames.java, jet/web/dhtml/PropertyInfoImpl.java, jet/web/dhtml/SortWebAction.java, jet/web/dhtml/controls/ToolButtons.java, jet/web/dhtml/taglib/TagLibBase.java, jet/web/dhtml/test/AutoActionTester.java). */
public class DHTMLUtil {

    public static void addResource(String a0, String a1, byte a2, String a3, String a4, String a5, boolean a6, boolean a7, String a8) {
    }

    public static Object addResultInReport(String a0, String a1, String a2, String a3, String a4, String a5, String a6) {
        return null;
    }

    public static java.util.Hashtable buildDisplayNameList(java.util.Hashtable a0) {
        return null;
    }

    public static String[][] buildDisplayNameListArray(String[][] a0) {
        return null;
    }

    public static Object convertInchToPt(double a0) {
        return null;
    }

    public static void copyFile(String a0, String a1) {
    }

    public static String decode(String a0) {
        return null;
    }

    public static String escape(String a0) {
        return null;
    }

    public static Object getActionOpName(int a0) {
        return null;
    }

    public static java.util.List getAllReportsOnlyInRootPath(String a0, String a1) {
        return null;
    }

    public static String getCatalogName(String a0, String a1) {
        return null;
    }

    public static String getStyleFilePath(String a0) {
        return null;
    }

    public static jet.server.api.UserSession getUserSession(javax.servlet.http.HttpServletRequest a0) {
        return null;
    }

    public static String getVersionFile(String a0, String a1) {
        return null;
    }

    public static String get_filter_StringValue_fromeUI(String a0, boolean a1) {
        return null;
    }

    public static int indexOf(String[] a0, Object a1) {
        return 0;
    }

    public static int indexOf(String[] a0, String a1) {
        return 0;
    }

    public static boolean isChrome(javax.servlet.http.HttpServletRequest a0) {
        return false;
    }

    public void prepareOpenRPT(javax.servlet.http.HttpServletRequest a0) {
    }

    public static java.util.Map runReport(javax.servlet.http.HttpServletRequest a0, java.util.Map a1) {
        return null;
    }

    public static String[] sortArray(String[] a0, int a1) {
        return null;
    }

    public static String[][] sortArray(String[][] a0, int a1) {
        return null;
    }

    /** Escapes the text for HTML content and attribute values (&amp;, &lt;, &gt;, &quot;, &#39;); null gives "". */
    public static String toHtmlString(String a0) {
        if (a0 == null)
            return "";
        StringBuffer out = new StringBuffer(a0.length());
        for (int i = 0; i < a0.length(); i++) {
            char c = a0.charAt(i);
            switch (c) {
            case '&': out.append("&amp;"); break;
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '"': out.append("&quot;"); break;
            case '\'': out.append("&#39;"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }

    public static String toScriptString(String a0) {
        return null;
    }

    public static String unescape(String a0) {
        return null;
    }

    public static Object writeToolBarBtnHTML(String[] a0, String a1) {
        return null;
    }

    public static Object zip(String a0, java.util.Vector a1) {
        return null;
    }
}
