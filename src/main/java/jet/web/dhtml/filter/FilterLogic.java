package jet.web.dhtml.filter;

/** FilterLogic of the project (called from jet/web/dhtml/DHTMLAssembler.java). */
public class FilterLogic {

    public static jet.dataengine.api.expression.IExpression addContextFilter(String a0, String a1, String a2, String a3, String a4, String[] a5, String[] a6, Object[] a7, String[] a8, String[] a9) {
        return null;
    }

    public static jet.dataengine.api.expression.IExpression getFilterIExpression(String[] a0, String[] a1, Object[] a2, String[] a3, String[] a4) {
        return null;
    }
}
