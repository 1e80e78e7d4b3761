package jet.web.dhtml;

/** Administration service of the report server, giving access to its configuration. */
public class AdminService {

    /** The configuration service. */
    private final ConfigService configService = new ConfigService();

    /** Returns the configuration service. */
    public ConfigService getConfigService() {
        // Always returns the same instance, created together with this service.
        return configService;
    }
}
