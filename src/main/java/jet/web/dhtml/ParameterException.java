package jet.web.dhtml;

/** A failure of a report's parameters that may carry the engine's knowledge of which parameters depend on which (called from jet/web/dhtml/DHTMLService.java). */
public class ParameterException extends Exception {

    /**
     * Returns the manager of the related parameters: none, since the stand-in engine reports
     * parameter prompts as JRInteractionException and nothing here raises this exception with one.
     */
    public jet.rptservice.design.RelatedParamManager getRelatedParamManager() {
        // Callers get null every time and must not dereference the result.
        return null;
    }
}
