package jet.web.dhtml;

/** DHTMLDataInfo of the project (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLService.java, jet/web/dhtml/scene/bsfilter/BSFilterSelectValueScene.java, jet/web/dhtml/taglib/ColumnTag.java). */
public class DHTMLDataInfo {

    public java.util.List getComponentDisplayAndRealValues(Object a0, Object a1, Object a2, Object a3, Object a4, String a5, int a6, int a7, Object a8, Object a9, boolean a10) {
        return null;
    }

    public java.util.List getComponentDisplayAndRealValues(Object a0, Object a1, Object a2, String a3, String a4, String a5, int a6, int a7, String a8, java.util.Locale a9, boolean a10) {
        return null;
    }

    public Object getDisplayNameByInstName(String a0, String a1, String a2, String a3) {
        return null;
    }

    public String getDisplayPattern(Object a0, Object a1, Object a2, String a3, String a4, String a5, boolean a6, java.util.Locale a7) {
        return null;
    }

    public String getDisplayPattern(String a0, String a1, String a2, String a3, String a4, Object a5, boolean a6, Object a7) {
        return null;
    }

    public String getDisplayPattern(String a0, String a1, String a2, String a3, String a4, String a5, boolean a6, java.util.Locale a7) {
        return null;
    }

    public java.util.Vector getDrillFilter(String a0, String a1, String a2, String a3) {
        return null;
    }

    public String[][] getFilterColumns(String a0, String a1, String a2, String a3, String a4, boolean a5) {
        return null;
    }

    public String[] getFilterComponents(String a0, String a1, String a2) {
        return null;
    }

    public String getInputPattern(String a0, String a1, String a2, String a3, String a4, String a5, boolean a6, java.util.Locale a7) {
        return null;
    }

    public String[] getSortComponents(String a0, String a1, String a2) {
        return null;
    }

    public String getTopNCompName(String a0, String a1, String a2, String a3) {
        return null;
    }
}
