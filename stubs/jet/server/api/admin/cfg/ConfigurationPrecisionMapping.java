package jet.server.api.admin.cfg;

/** Stand-in for the host class jet.server.api.admin.cfg.ConfigurationPrecisionMapping (called from jet/web/dhtml/DHTMLSaveResult.java). */
public class ConfigurationPrecisionMapping {

    public boolean getPrecision(int a0) {
        return false;
    }
}
