package jet.web.dhtml;

/** ParamDescTool of the project (called from jet/web/dhtml/DHTMLActLogic.java). */
public class ParamDescTool {

    /** Returns the parameters of a prompt sorted by name in the order of the locale. */
    public static java.util.Vector getSortParameters(java.util.List params, java.util.Locale locale) {
        java.util.Vector sorted = new java.util.Vector(params);
        // A null locale falls back to the JVM's default locale.
        java.text.Collator collator = java.text.Collator.getInstance(locale == null ? java.util.Locale.getDefault() : locale);
        // Sorts a copy, so the caller's list keeps its order.
        sorted.sort((a, b) -> collator.compare(((jet.formula.ParamDesc) a).getName(), ((jet.formula.ParamDesc) b).getName()));
        return sorted;
    }
}
