package jet.web.dhtml.filter;

/** FilterConditionException of the project (called from jet/web/dhtml/DHTMLAssembler.java). */
public class FilterConditionException extends Exception {

    public FilterConditionException() {
    }

    public FilterConditionException(String message) {
        super(message);
    }
}
