package jet.web.dhtml.filter;

/** FilterCondition of the project (called from jet/web/dhtml/DHTMLAssembler.java, jet/web/dhtml/RptToolkit.java). */
public class FilterCondition {

    public FilterCondition() {
    }

    public FilterCondition(Object a0, String a1, Object a2, Object a3, String a4) {
    }

    public FilterCondition(String a0, String a1, Object a2, Object a3, String a4) {
    }

    public FilterCondition(String a0, String a1, String a2, Object a3, String a4) {
    }

    public FilterCondition(String a0, String a1, String[] a2, String a3, String a4) {
    }
}
