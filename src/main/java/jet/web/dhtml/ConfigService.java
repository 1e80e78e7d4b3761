package jet.web.dhtml;

import jet.server.api.admin.cfg.ConfigurationPrecisionMapping;

/** Configuration service of the report server: keeps the precision mapping used by exports. */
public class ConfigService {

    /** The precision mapping, set by the server's configuration; empty (no setting for any type) until then. */
    private ConfigurationPrecisionMapping precisionMapping = new ConfigurationPrecisionMapping();

    /** Returns the precision mapping. */
    public ConfigurationPrecisionMapping getConfigurationPrecisionMapping() {
        // Returns the held instance itself, so changes made through it are seen by every caller.
        return precisionMapping;
    }
}
