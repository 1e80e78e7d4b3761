package jet.web.dhtml;

/** AdminService of the project (called from jet/web/dhtml/DHTMLSaveResult.java). */
public class AdminService {

    public jet.web.dhtml.ConfigService getConfigService() {
        return null;
    }
}
