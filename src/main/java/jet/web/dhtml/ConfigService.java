package jet.web.dhtml;

/** ConfigService of the project (called from jet/web/dhtml/DHTMLSaveResult.java). */
public class ConfigService {

    public jet.server.api.admin.cfg.ConfigurationPrecisionMapping getConfigurationPrecisionMapping() {
        return null;
    }
}
