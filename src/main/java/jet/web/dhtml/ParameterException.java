package jet.web.dhtml;

/** ParameterException of the project (called from jet/web/dhtml/DHTMLService.java). */
public class ParameterException extends Exception {

    public jet.rptservice.design.RelatedParamManager getRelatedParamManager() {
        return null;
    }
}
